// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
