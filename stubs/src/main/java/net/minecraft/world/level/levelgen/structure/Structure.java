// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

/** A structure decoded from worldgen JSON; it finds where it starts in a chunk. */
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** The shared "biomes" and "step" fields, read flat from the structure's own JSON object. */
    protected static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(s -> s.settings);
    }

    /** Where the structure starts in the context's chunk, or empty for no structure there. */
    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /** Biomes as written (a tag "#ns:path" or a biome id) and the generation step. */
    public record StructureSettings(String biomes, String step) {
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.fieldOf("biomes").forGetter(StructureSettings::biomes),
                Codec.STRING.fieldOf("step").forGetter(StructureSettings::step)
        ).apply(i, StructureSettings::new));
    }

    /** What the game hands a structure for one chunk. */
    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, RandomSource random,
            ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {
    }

    /** The start position a structure chose. */
    public record GenerationStub(BlockPos position) {
    }
}
