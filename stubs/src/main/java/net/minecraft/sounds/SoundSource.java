// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, NEUTRAL, PLAYERS, BLOCKS
}
