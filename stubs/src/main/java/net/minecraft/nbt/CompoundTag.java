// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }

    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
}
