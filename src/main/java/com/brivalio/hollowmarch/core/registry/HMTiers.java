/*
 * Defines a tool tier that harvests what diamond tools can and is repaired with diamonds.
 */
package com.brivalio.hollowmarch.core.registry;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public class HMTiers {

    /**
     * Lasts 1800 uses, mines at speed 7, adds 2 attack damage and has enchantability 12.
     */
    public static final Tier TRAVELERS = new SimpleTier(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1800,
            7.0f,
            2f,
            12,
            () -> Ingredient.of(Items.DIAMOND)
    );

}
