/*
 * Generates a jigsaw-built structure the standard way, but first samples the terrain around the
 * chunk centre and refuses placement if water lies near the surface. The codec decodes datapack
 * fields into the constructor. findGenerationPoint then runs the water veto through isNearWater
 * before passing the stored fields to JigsawPlacement.addPieces.
 */
package com.brivalio.hollowmarch.common.worldgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.brivalio.hollowmarch.core.registry.HMStructureTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public class PalmHavenStructure extends Structure {

    /**
     * Fields are listed in the constructor's parameter order, which apply relies on; decoding
     * rejects size outside 0 to 7 and max_distance_from_center outside 1 to 128, and the two
     * optional fields become Optional.empty when absent.
     */
    public static final Codec<PalmHavenStructure> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            settingsCodec(instance),
            StructureTemplatePool.CODEC.fieldOf("start_pool").forGetter(s -> s.startPool),
            ResourceLocation.CODEC.optionalFieldOf("start_jigsaw_name").forGetter(s -> s.startJigsawName),
            Codec.intRange(0, 7).fieldOf("size").forGetter(s -> s.size),
            HeightProvider.CODEC.fieldOf("start_height").forGetter(s -> s.startHeight),
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter(s -> s.useExpansionHack),
            Heightmap.Types.CODEC.optionalFieldOf("project_start_to_heightmap").forGetter(s -> s.projectStartToHeightmap),
            Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(s -> s.maxDistanceFromCenter)
    ).apply(instance, PalmHavenStructure::new));

    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public PalmHavenStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size, HeightProvider startHeight, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.size = size;
        this.startHeight = startHeight;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    /*
        We pretty much copy vanilla behavior, but we do a veto check first: if there is water near the
        chunk's center, no structure is generated. Otherwise the placement is passed on to JigsawPlacement.
     */
    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // The veto is anchored on the chunk's middle block column, while the jigsaw start below
        // uses the chunk's minimum corner, so the two differ by eight blocks on each horizontal
        // axis.
        int checkX = context.chunkPos().getMiddleBlockX();
        int checkZ = context.chunkPos().getMiddleBlockZ();
        int surfaceY = context.chunkGenerator().getBaseHeight(checkX, checkZ, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
        BlockPos waterCheckCenter = new BlockPos(checkX, surfaceY, checkZ);
        // With radius 128 the scan samples offsets -128, -64, 0, 64 and 128 on each axis, so 25
        // columns and up to 125 block lookups run before any placement is allowed.
        if (isNearWater(context, waterCheckCenter, 128)) return Optional.empty();

        // Do all the vanilla stuff
        int startY = startHeight.sample(context.random(), new WorldGenerationContext(context.chunkGenerator(), context.heightAccessor()));
        // When projectStartToHeightmap is present, JigsawPlacement adds that heightmap's height to
        // startY, so the sampled value acts as an offset rather than an absolute Y.
        BlockPos startPos = new BlockPos(context.chunkPos().getMinBlockX(), startY, context.chunkPos().getMinBlockZ());
        // The pool alias lookup is empty, no padding is kept from the dimension's top or bottom,
        // and placed pieces follow the waterlogging liquid setting.
        return JigsawPlacement.addPieces(context, startPool, startJigsawName, size, startPos, useExpansionHack,
                                            projectStartToHeightmap, maxDistanceFromCenter, PoolAliasLookup.EMPTY,
                                            DimensionPadding.ZERO, LiquidSettings.APPLY_WATERLOGGING);
    }


    /*
        This checks a square of the given radius around the center in 64 block steps to see if it
        encounters any water from one block above the surface down to three blocks below it. As soon as it
        encounters one, it returns true. If the whole scan completes without encountering one, it returns false
     */
    private static boolean isNearWater(Structure.GenerationContext context, BlockPos center, int radius) {
        // Get things the loops need to check
        ChunkGenerator generator = context.chunkGenerator();
        LevelHeightAccessor heightAccessor = context.heightAccessor();
        RandomState randomState = context.randomState();
        // Start checking
        for (int dx = -radius; dx <= radius; dx += 64) {
            for (int dz = -radius; dz <= radius; dz += 64) {
                int x = center.getX() + dx;
                int z = center.getZ() + dz;
                // Surface height is looked up per column because terrain can differ across the up
                // to 256 block span.
                int surfaceY = generator.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, heightAccessor, randomState);
                NoiseColumn column = generator.getBaseColumn(x, z, heightAccessor, randomState);
                // The loop walks downward and returns at the first hit; reading the fluid state
                // means any block holding water counts, not only water blocks.
                for (int y = surfaceY + 1; y >= surfaceY - 3; y--) {
                    if (column.getBlock(y).getFluidState().is(FluidTags.WATER)) return true;
                }
            }
        }
        // Didn't find any water
        return false;
    }

    @Override
    public StructureType<?> type() {
        // The type is fetched from HMStructureTypes on each call rather than being cached in a
        // field.
        return HMStructureTypes.PALM_HAVEN.get();
    }
}
