// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, NEUTRAL, PLAYERS, BLOCKS
}
