// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public class JigsawPlacement {
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context,
            Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int maxDepth,
            BlockPos startPos, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
            int maxDistanceFromCenter, PoolAliasLookup aliasLookup, DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        // Builds no pieces and returns the start position unprojected, ignoring the other
        // arguments.
        return Optional.of(new Structure.GenerationStub(startPos));
    }
}
