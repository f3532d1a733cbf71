// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.flag;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class FeatureFlags {
    public static final FeatureFlags REGISTRY = new FeatureFlags(Set.of(
            ResourceLocation.withDefaultNamespace("vanilla"), ResourceLocation.withDefaultNamespace("bundle"),
            ResourceLocation.withDefaultNamespace("trade_rebalance")));

    private final Set<ResourceLocation> flags;

    private FeatureFlags(Set<ResourceLocation> flags) {
        this.flags = flags;
    }

    /**
     * Gives a plain set of names, where Minecraft returns a FeatureFlagSet.
     */
    public Set<ResourceLocation> allFlags() { return flags; }
}
