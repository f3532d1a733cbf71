// Stand-in for Minecraft 1.21.1.
package net.minecraft;

/**
 * Has fewer constants than Minecraft's enum, in another order, so the ordinals differ.
 */
public enum ChatFormatting {
    BLACK, DARK_GRAY, GRAY, WHITE, RED, GOLD, AQUA, GREEN, YELLOW, LIGHT_PURPLE, DARK_PURPLE, BLUE
}
