// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    /**
     * The type argument is ignored here; the game returns an empty list when the stored list is
     * non-empty and holds elements of another type.
     */
    public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag list ? list : new ListTag(); }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
