/*
 * Three pouch tiers, each pairing the copper or gold upgrade roll chance with the colour of the
 * pouch's tooltip tier line.
 */
package com.brivalio.hollowmarch.common.item;

import net.minecraft.ChatFormatting;

public enum NomadsPouchTier {
    COPPER(0.08f, ChatFormatting.GRAY),
    GOLD(0.12f, ChatFormatting.GOLD),
    DIAMOND(0.03f, ChatFormatting.AQUA);

    public final float upgradeChance;
    public final ChatFormatting color;

    NomadsPouchTier(float upgradeChance, ChatFormatting color) {
        this.upgradeChance = upgradeChance;
        this.color = color;
    }
}
