// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private ItemStack item = ItemStack.EMPTY;

    /**
     * Always empty here; Minecraft reads the item from its container.
     */
    public ItemStack getItem() { return item; }
}
