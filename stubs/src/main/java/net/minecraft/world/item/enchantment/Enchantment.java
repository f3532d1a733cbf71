// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
