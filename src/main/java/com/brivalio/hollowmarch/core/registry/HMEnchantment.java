package com.brivalio.hollowmarch.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Enchantments are data-driven: each key names a file under data/hollowmarch/enchantment, which the
 * game loads into the level's enchantment registry.
 */
public final class HMEnchantment {

    public static final ResourceKey<Enchantment> MINERS_HUNGER =
            ResourceKey.create(
                    Registries.ENCHANTMENT,
                    ResourceLocation.fromNamespaceAndPath(
                            "hollowmarch",
                            "miners_hunger"
                    )
            );

    private HMEnchantment() {
    }
}
