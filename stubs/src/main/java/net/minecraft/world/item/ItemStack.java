// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) shrink(amount);
    }

    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.components.putAll(components);
        return copy;
    }

    public int getMaxDamage() { return getItem().getMaxDamage(); }

    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    public int getDamageValue() { return damage; }

    /**
     * Stores the value as given; 1.21.1 clamps it between 0 and the maximum damage.
     */
    public void setDamageValue(int damage) { this.damage = damage; }

    /**
     * Adds the raw amount, skipping the Unbreaking reduction that 1.21.1 applies on the server.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity.level().isClientSide) return;
        if (entity instanceof Player player && player.hasInfiniteMaterials()) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            // Resets damage after a break; in 1.21.1 it stays at the maximum.
            damage = 0;
        }
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.merge(enchantment, level, Math::max);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && a.damage == b.damage && a.enchantments.equals(b.enchantments) && a.components.equals(b.components);
    }

    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
