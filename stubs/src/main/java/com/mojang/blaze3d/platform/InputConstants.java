// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_V = 86;

    /**
     * Ignores scanCode, unlike Minecraft, which uses it when keyCode is -1.
     */
    public static Key getKey(int keyCode, int scanCode) { return new Key(keyCode); }

    public record Key(int value) {}
}
