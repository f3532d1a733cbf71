// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.world;

public record DifficultyInstance(float effectiveDifficulty) {
}
