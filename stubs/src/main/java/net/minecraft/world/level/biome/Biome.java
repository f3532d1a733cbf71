// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.world.level.biome;

/** A biome; what a run needs of it is its registry holder and tags. */
public class Biome {
}
