// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Named records here; the game's constants are registered SimpleParticleType instances.
     */
    public static final ParticleOptions BUBBLE = new ParticleOptions("bubble");
    public static final ParticleOptions BUBBLE_POP = new ParticleOptions("bubble_pop");
    public static final ParticleOptions FIREWORK = new ParticleOptions("firework");
    public static final ParticleOptions FLAME = new ParticleOptions("flame");
    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions LAVA = new ParticleOptions("lava");
    public static final ParticleOptions POOF = new ParticleOptions("poof");
    public static final ParticleOptions PORTAL = new ParticleOptions("portal");
    public static final ParticleOptions SPLASH = new ParticleOptions("splash");

    private ParticleTypes() {}
}
