// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

/** A registered kind of structure: its codec decodes a structure JSON object of that type. */
public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
