// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState state = new FluidState(this);

    public Fluid(Set<TagKey<Fluid>> tags) {
        this.tags = tags;
    }

    public FluidState defaultFluidState() { return state; }

    boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
}
