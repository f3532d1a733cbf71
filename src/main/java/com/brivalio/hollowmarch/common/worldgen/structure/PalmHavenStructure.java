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
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Jigsaw structure that runs a surface fluid check before handing placement to JigsawPlacement.
 */
public class PalmHavenStructure extends Structure {

    /**
     * Decoding fails when "size" is outside 0 to 7 or "max_distance_from_center" is outside 1 to
     * 128. Absent optional fields decode as Optional.empty.
     */
    public static final Codec<PalmHavenStructure> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            m_226567_(instance),
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(s -> ((PalmHavenStructure)s).startPool),
            ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter(s -> ((PalmHavenStructure)s).startJigsawName),
            Codec.intRange(0, 7).fieldOf("size").forGetter(s -> ((PalmHavenStructure)s).size),
            HeightProvider.f_161970_.fieldOf("start_height").forGetter(s -> ((PalmHavenStructure)s).startHeight),
            Codec.BOOL.fieldOf("use_expansion_hack").forGetter(s -> ((PalmHavenStructure)s).useExpansionHack),
            Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap").forGetter(s -> ((PalmHavenStructure)s).projectStartToHeightmap),
            Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(s -> ((PalmHavenStructure)s).maxDistanceFromCenter)
    ).apply(instance, PalmHavenStructure::new));

    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    /**
     * No range checks here. The limits are enforced only when values come through CODEC.
     */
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
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        int checkX = context.f_226628_().m_151390_();
        int checkZ = context.f_226628_().m_151393_();
        int surfaceY = context.f_226622_().m_214096_(checkX, checkZ, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        BlockPos waterCheckCenter = new BlockPos(checkX, surfaceY, checkZ);
        // Radius 128 is fixed and does not follow maxDistanceFromCenter. An empty result means no
        // stub for this chunk.
        if (isNearWater(context, waterCheckCenter, 128)) return Optional.empty();

        // Do all the vanilla stuff
        int startY = startHeight.m_213859_(context.f_226626_(), new WorldGenerationContext(context.f_226622_(), context.f_226629_()));
        // The start Y comes from startHeight. The surfaceY sampled for the veto is not reused
        // here.
        BlockPos startPos = new BlockPos(context.f_226628_().m_45604_(), startY, context.f_226628_().m_45605_());
        return JigsawPlacement.m_227238_(context, startPool, startJigsawName, size, startPos, useExpansionHack,
                                            projectStartToHeightmap, maxDistanceFromCenter);
    }


    /*
        This checks a square of the given radius around the center in 64 block steps to see if it
        encounters any water from one block above the surface down to three blocks below it. As soon as it
        encounters one, it returns true. If the whole scan completes without encountering one, it returns false
     */
    private static boolean isNearWater(Structure.GenerationContext context, BlockPos center, int radius) {
        // Get things the loops need to check
        ChunkGenerator generator = context.f_226622_();
        LevelHeightAccessor heightAccessor = context.f_226629_();
        RandomState randomState = context.f_226624_();
        // Start checking
        for (int dx = -radius; dx <= radius; dx += 64) {
            // With radius 128 and step 64, each offset runs through -128, -64, 0, 64 and 128. That
            // gives 5 × 5 = 25 sampled columns. Offsets are only exact when the radius is a
            // multiple of 64.
            for (int dz = -radius; dz <= radius; dz += 64) {
                int x = center.m_123341_() + dx;
                int z = center.m_123343_() + dz;
                int surfaceY = generator.m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG, heightAccessor, randomState);
                NoiseColumn column = generator.m_214184_(x, z, heightAccessor, randomState);
                // The range is inclusive, so each column checks five levels, from surfaceY + 1
                // down to surfaceY - 3. That makes 125 block reads at most.
                for (int y = surfaceY + 1; y >= surfaceY - 3; y--) {
                    // Returns on the first matching fluid, so the scan usually stops early near
                    // fluid.
                    if (column.m_183556_(y).m_60819_().m_205070_(FluidTags.f_13131_)) return true;
                }
            }
        }
        // Didn't find any water
        return false;
    }

    @Override
    public StructureType<?> m_213658_() {
        return HMStructureTypes.PALM_HAVEN.get();
    }
}
