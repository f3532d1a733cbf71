// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
