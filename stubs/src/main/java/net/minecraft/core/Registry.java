// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byName = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (byName.containsKey(entryKey.location())) {
            throw new IllegalStateException("Duplicate registration " + entryKey);
        }
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        byName.put(entryKey.location(), holder);
        // A value registered again under a new name replaces its earlier holder here; Minecraft
        // throws on a duplicate value.
        byValue.put(value, holder);
        return holder;
    }

    public T get(ResourceLocation name) {
        Holder.Reference<T> holder = byName.getOrDefault(name, defaultKey == null ? null : byName.get(defaultKey));
        return holder == null ? null : holder.value();
    }

    public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    /**
     * Unregistered values give null even when a default key is set; Minecraft's defaulted
     * registries return the default key.
     */
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? Holder.direct(value) : holder;
    }

    public Set<ResourceLocation> keySet() { return byName.keySet(); }

    public int size() { return byName.size(); }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return Optional.ofNullable(byName.get(entryKey.location()));
    }

    @Override
    public Iterator<T> iterator() { return byValue.keySet().iterator(); }
}
