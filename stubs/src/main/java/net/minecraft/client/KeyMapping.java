// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private int clickCount;

    /**
     * Ignores name and category; Minecraft stores both and lists mappings by name.
     */
    public KeyMapping(String name, int keyCode, String category) { MAP.put(InputConstants.getKey(keyCode, -1), this); }

    public static void click(InputConstants.Key key) { MAP.computeIfPresent(key, (k, m) -> { m.clickCount++; return m; }); }

    public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }
}
