// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before;
        do {
            before = stack.getCount();
            int slot = slotFor(stack);
            if (slot < 0) break;
            ItemStack target = items.get(slot);
            int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - target.getCount());
            if (target.isEmpty()) items.set(slot, stack.copyWithCount(moved));
            else target.grow(moved);
            stack.shrink(moved);
        } while (!stack.isEmpty() && stack.getCount() < before);
        if (stack.getCount() == before && player.hasInfiniteMaterials()) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    private int slotFor(ItemStack stack) {
        // Partial stacks are searched from slot 0; Minecraft first tries the selected hotbar slot
        // and the offhand, neither of which exists here.
        for (int i = 0; i < items.size(); i++) {
            ItemStack slot = items.get(i);
            if (ItemStack.isSameItemSameComponents(slot, stack) && slot.getMaxStackSize() > 1 && slot.getCount() < slot.getMaxStackSize()) return i;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    public int countItem(Item item) {
        return items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    public ItemStack getItem(int slot) { return items.get(slot); }
}
