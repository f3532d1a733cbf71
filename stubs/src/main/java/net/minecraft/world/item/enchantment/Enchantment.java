// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.enchantment;

/** A data-driven enchantment; the stand-in keeps its highest level. */
public record Enchantment(int maxLevel) {
    public int getMaxLevel() { return maxLevel; }
}
