// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    /**
     * Looks the holder up on every call; NeoForge binds it once and caches it.
     */
    public Holder<R> getDelegate() {
        Registry<R> registry = BuiltInRegistries.get(ResourceKey.createRegistryKey(key.registry()));
        return registry.get(key).orElseThrow(() -> new IllegalStateException("Registry Object not present: " + key.location()));
    }

    @Override
    public T get() { return (T) getDelegate().value(); }

    @Override
    public R value() { return getDelegate().value(); }

    @Override
    public boolean is(TagKey<R> tag) { return getDelegate().is(tag); }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    public ResourceLocation getId() { return key.location(); }

    public boolean isBound() {
        Registry<R> registry = BuiltInRegistries.get(ResourceKey.createRegistryKey(key.registry()));
        return registry != null && registry.get(key).isPresent();
    }
}
