// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    /**
     * Exact here; the game's version reads a lookup table.
     */
    public static float sin(float value) { return (float) Math.sin(value); }

    public static float cos(float value) { return (float) Math.cos(value); }

    public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
