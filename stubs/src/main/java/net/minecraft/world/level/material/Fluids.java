// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(Set.of());
    public static final Fluid WATER = new Fluid(Set.of(FluidTags.WATER));
    /**
     * Lava lacks the lava tag here.
     */
    public static final Fluid LAVA = new Fluid(Set.of());

    private Fluids() {}
}
