// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplatePool {
    /**
     * Gives an unbound holder with a null value and does no registry lookup.
     */
    public static final Codec<Holder<StructureTemplatePool>> CODEC = ResourceLocation.CODEC.xmap(
            id -> new Holder.Reference<>(ResourceKey.create(Registries.TEMPLATE_POOL, id), null),
            holder -> holder.unwrapKey().map(ResourceKey::location).orElse(null));
}
