// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final Set<ChunkPos> generated = new HashSet<>();
    private final Set<ChunkPos> loaded = new HashSet<>();
    private final StructureManager structureManager = new StructureManager();
    private Function<BlockPos, Holder<Biome>> biomes;

    public ServerLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, long seed, Function<BlockPos, Holder<Biome>> biomes) {
        super(dimension, registryAccess, false, seed);
        this.biomes = biomes;
    }

    public StructureManager structureManager() { return structureManager; }

    public void setDayTime(long time) { dayTime = time; }

    public void tick(BooleanSupplier hasTimeLeft) {
        // Day time advances on every tick here; the game advances it only while the daylight-cycle
        // game rule is on.
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = getBlockState(blockEntity.getBlockPos());
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }

    /**
     * A new chunk object is built on every call; the game hands back the chunk it already holds
     * for that position.
     */
    public LevelChunk getChunk(int x, int z) {
        ChunkPos pos = new ChunkPos(x, z);
        LevelChunk chunk = new LevelChunk(pos);
        if (loaded.add(pos)) NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this, generated.add(pos)));
        return chunk;
    }

    public void unload(LevelChunk chunk) { loaded.remove(chunk.getPos()); }

    public boolean hasChunkAt(BlockPos pos) { return loaded.contains(new ChunkPos(pos)); }

    public boolean hasChunksAt(int fromX, int fromZ, int toX, int toZ) {
        for (int x = fromX >> 4; x <= toX >> 4; x++) {
            for (int z = fromZ >> 4; z <= toZ >> 4; z++) {
                if (!loaded.contains(new ChunkPos(x, z))) return false;
            }
        }
        return true;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (!hasChunkAt(pos)) getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        return super.getBlockState(pos);
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) return entity;
        }
        return null;
    }

    /**
     * Fixed value; the game derives regional difficulty from the world difficulty, day time, moon
     * phase and chunk inhabited time.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(2.0F); }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Returns the count of all players in the level, ignoring position and arguments; the game
        // counts only the players near enough to be sent the particles.
        return players().size();
    }

    public Holder<Biome> getBiome(BlockPos pos) { return biomes.apply(pos); }

    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> filter, BlockPos start, int radius, int horizontalStep, int verticalStep) {
        for (int r = 0; r <= radius; r += horizontalStep) {
            for (int dx = -r; dx <= r; dx += horizontalStep) {
                for (int dz = -r; dz <= r; dz += horizontalStep) {
                    if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
                    for (int y = getMinBuildHeight(); y < getMaxBuildHeight(); y += verticalStep) {
                        BlockPos pos = new BlockPos(start.getX() + dx, y, start.getZ() + dz);
                        Holder<Biome> biome = getBiome(pos);
                        if (filter.test(biome)) return Pair.of(pos, biome);
                    }
                }
            }
        }
        return null;
    }
}
