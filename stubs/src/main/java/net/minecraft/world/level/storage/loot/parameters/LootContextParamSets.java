// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public final class LootContextParamSets {
    /**
     * An id here, not a parameter set.
     */
    public static final ResourceLocation BLOCK = ResourceLocation.withDefaultNamespace("block");

    private LootContextParamSets() {}
}
