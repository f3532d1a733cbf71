package com.brivalio.hollowmarch.common.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

/**
 * Enchantment look-ups for the mod's handlers. Since 1.21 enchantments are data, so a level is read
 * through the level's registry rather than from a static instance.
 */
public final class EnchantmentUtil {

    private EnchantmentUtil() {
    }

    /**
     * The stack's level of the enchantment, looked up through the level's registry; 0 when the
     * stack lacks it or the registry does not hold it.
     */
    public static int getLevel(Level level, ItemStack stack, ResourceKey<Enchantment> key) {
        return level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(key)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }
}
