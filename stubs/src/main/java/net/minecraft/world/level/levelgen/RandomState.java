// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

/** The noise state of a world; the stand-in generator reads nothing from it, so it is only passed along. */
public final class RandomState {
}
