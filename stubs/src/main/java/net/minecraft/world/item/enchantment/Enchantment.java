// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.world.item.enchantment;

/** A data-driven enchantment; the stand-in keeps its highest level. */
public record Enchantment(int maxLevel) {
    public int getMaxLevel() { return maxLevel; }
}
