// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.biome;

/** A biome; what a run needs of it is its registry holder and tags. */
public class Biome {
}
