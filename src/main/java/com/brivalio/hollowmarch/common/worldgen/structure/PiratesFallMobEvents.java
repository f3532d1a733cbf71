/*
 * Populates a pirates_fall structure with corsairs and cannons once, after the chunk holding its
 * start is first generated. New chunks are queued per dimension with a tick budget, and each
 * post-tick pass rechecks them until the chunk is a valid start chunk with its whole bounding box
 * loaded. Then the box is scanned, and moss carpets and sculk veins serve as anchors for nearby
 * spawns, up to 50 corsairs and 7 cannons. An entry leaves the queue after its scan or once its
 * budget is spent.
 */
package com.brivalio.hollowmarch.common.worldgen.structure;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Registers the static handlers below with the event bus for the hollowmarch mod.
 */
@EventBusSubscriber(modid = "hollowmarch")
public class PiratesFallMobEvents {

    /**
     * Looked up on every check; if it is not registered, queued chunks just run out their budget.
     */
    private static final ResourceLocation PIRATES_FALL_ID =
            ResourceLocation.fromNamespaceAndPath("hollowmarch", "pirates_fall");

    // Entity ids spawned in the structure
    private static final ResourceLocation CORSAIR_ID =
            ResourceLocation.fromNamespaceAndPath("hollowmarch", "corsair");
    private static final ResourceLocation CANNON_ID =
            ResourceLocation.fromNamespaceAndPath("hollowmarch", "cannon");

    /**
     * Ticks a queued chunk stays pending; each pass spends one, loaded or not.
     */
    private static final int MAX_CHECK_TICKS = 120;

    /**
     * Caps count requested spawns, not mobs actually placed.
     */
    private static final int MAX_CORSAIRS = 50;
    private static final int MAX_CANNONS = 7;

    /**
     * Per dimension, packed ChunkPos longs mapped to remaining ticks; filled by onChunkLoad and
     * drained by onLevelTick.
     */
    private static final Object2ObjectOpenHashMap<ResourceKey<Level>, Long2IntOpenHashMap> PENDING =
            new Object2ObjectOpenHashMap<>();

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        // Only freshly generated chunks are queued, so reloading a chunk from disk never
        // repopulates it.
        if (!e.isNewChunk()) return;

        ChunkPos cp = e.getChunk().getPos();
        // A repeated load of the same chunk overwrites its entry and resets the budget.
        PENDING.computeIfAbsent(level.dimension(), k -> new Long2IntOpenHashMap())
                .put(cp.toLong(), MAX_CHECK_TICKS);
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;

        Long2IntOpenHashMap map = PENDING.get(level.dimension());
        if (map == null || map.isEmpty()) return;

        // Entries are removed through the iterator and decremented through the entry during the
        // walk.
        var it = map.long2IntEntrySet().fastIterator();
        while (it.hasNext()) {
            var entry = it.next();
            long chunkLong = entry.getLongKey();
            int remaining = entry.getIntValue();

            ChunkPos cp = new ChunkPos(chunkLong);

            // Ensure chunk is loaded
            BlockPos anyPosInChunk = new BlockPos(cp.getMinBlockX(), level.getMinBuildHeight(), cp.getMinBlockZ());
            // An unloaded chunk still loses a tick, so it is dropped if it stays unloaded for the
            // whole budget.
            if (!level.hasChunkAt(anyPosInChunk)) {
                if (--remaining <= 0) it.remove();
                else entry.setValue(remaining);
                continue;
            }

            // True once a matching start has been scanned, so the chunk is never handled twice.
            boolean done = trySpawnMobsIfPiratesFallStartChunk(level, cp);
            if (done) {
                it.remove();
                continue;
            }

            // A loaded chunk that was not ready is retried next tick until its budget runs out.
            if (--remaining <= 0) it.remove();
            else entry.setValue(remaining);
        }
    }

    /**
     * Returns false while the structure is unregistered, no valid start is owned by this chunk, or
     * part of the start's box is unloaded; true after scanning one start.
     */
    private static boolean trySpawnMobsIfPiratesFallStartChunk(ServerLevel level, ChunkPos cp) {
        Structure piratesFall = level.registryAccess()
                .registryOrThrow(Registries.STRUCTURE)
                .get(PIRATES_FALL_ID);
        if (piratesFall == null) return false;

        StructureManager sm = level.structureManager();
        // Starts referenced by the chunk can belong to other chunks, hence the owner check below.
        List<StructureStart> starts = sm.startsForStructure(cp, s -> s == piratesFall);

        for (StructureStart start : starts) {
            if (!start.isValid()) continue;
            if (!start.getChunkPos().equals(cp)) continue; // only spawn in the origin/start chunk

            // The level's shared random, so spawn counts vary between runs.
            RandomSource random = level.getRandom();
            BoundingBox box = start.getBoundingBox();
            // Reading a chunk that is not loaded would generate it in the middle of this tick;
            // the start stays pending until every chunk its box covers is loaded.
            if (!level.hasChunksAt(box.minX(), box.minZ(), box.maxX(), box.maxZ())) return false;

            scanAnchorsAndSpawn(level, random, box);
            return true;
        }

        return false;
    }

    /**
     * Walks the inclusive box in x, y, z order. Moss carpets draw 0 to 2 corsairs and sculk veins
     * draw 1 or 2 cannons, each clamped to what is left of its cap. Example: with 6 cannons
     * counted and a draw of 2, min(2, 1) spawns one, and the scan ends once both caps are met.
     */
    private static void scanAnchorsAndSpawn(ServerLevel level, RandomSource random, BoundingBox box) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        int corsairs = 0;
        int cannons = 0;

        // Get entity types once (null-safe)
        EntityType<? extends Mob> corsairType = getMobType(level, CORSAIR_ID);
        // A type that is not registered is null, and its anchors are then ignored.
        EntityType<? extends Mob> cannonType  = getMobType(level, CANNON_ID);

        // If both are missing, nothing to do
        if (corsairType == null && cannonType == null) return;

        for (int x = box.minX(); x <= box.maxX(); x++) {
            for (int y = box.minY(); y <= box.maxY(); y++) {
                for (int z = box.minZ(); z <= box.maxZ(); z++) {
                    pos.set(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    if (corsairType != null && state.is(Blocks.MOSS_CARPET) && corsairs < MAX_CORSAIRS) {
                        // A draw of zero spawns nothing and leaves the count unchanged.
                        int count = Math.min(random.nextInt(3), MAX_CORSAIRS - corsairs); // 0..2
                        if (count > 0) {
                            spawnAround(level, random, pos.immutable(), corsairType, count);
                            corsairs += count;
                        }
                    }

                    // Cannons are clamped the same way; a failed placement still uses up the cap.
                    if (cannonType != null && state.is(Blocks.SCULK_VEIN) && cannons < MAX_CANNONS) {
                        int count = Math.min(1 + random.nextInt(2), MAX_CANNONS - cannons); // 1..2
                        spawnAround(level, random, pos.immutable(), cannonType, count);
                        cannons += count;
                    }

                    // Stop early once both caps are reached
                    if (corsairs >= MAX_CORSAIRS && cannons >= MAX_CANNONS) return;
                }
            }
        }
    }

    /**
     * Returns null for an id absent from the entity type registry, which the scan treats as that
     * kind being disabled.
     */
    private static EntityType<? extends Mob> getMobType(ServerLevel level, ResourceLocation id) {
        Registry<EntityType<?>> types = level.registryAccess().registryOrThrow(Registries.ENTITY_TYPE);
        // The registry is defaulted: get gives a pig for an id nothing registered.
        if (!types.containsKey(id)) return null;
        EntityType<?> type = types.get(id);

        // Unchecked cast; assumes the registered type creates a Mob
        return (EntityType<? extends Mob>) type;
    }

    /**
     * Repeats single placement attempts count times around the same anchor, with no feedback on
     * failures.
     */
    private static void spawnAround(ServerLevel level, RandomSource random, BlockPos anchor,
                                    EntityType<? extends Mob> type, int count) {
        for (int i = 0; i < count; i++) {
            spawnOneAround(level, random, anchor, type);
        }
    }

    /**
     * Samples up to 40 columns within three blocks of the anchor on x and z, and places one mob in
     * the first that passes all checks; otherwise none is placed.
     */
    private static void spawnOneAround(ServerLevel level, RandomSource random, BlockPos anchor,
                                       EntityType<? extends Mob> type) {
        final int TRIES = 40;

        for (int t = 0; t < TRIES; t++) {
            int dx = -3 + random.nextInt(7); // -3..3
            int dz = -3 + random.nextInt(7);

            int x = anchor.getX() + dx;
            int z = anchor.getZ() + dz;

            // Skips columns whose chunk is not loaded, so no chunk is read or generated here.
            if (!level.hasChunkAt(new BlockPos(x, level.getMinBuildHeight(), z))) continue;

            // Places the mob on the top surface of the column, regardless of the anchor's own
            // height.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos spawnPos = new BlockPos(x, y, z);
            BlockPos ground = spawnPos.below();

            // Basic checks: not in water, solid ground, 2 tall air space
            if (level.getFluidState(spawnPos).is(FluidTags.WATER) || level.getFluidState(ground).is(FluidTags.WATER)) continue;
            if (!level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP)) continue;
            if (!level.getBlockState(spawnPos).isAir() || !level.getBlockState(spawnPos.above()).isAir()) continue;

            // If the type cannot be created, no later try would differ, so the attempt ends.
            Mob mob = type.create(level);
            if (mob == null) return;

            mob.moveTo(x + 0.5D, y, z + 0.5D, random.nextFloat() * 360F, 0.0F);
            // Tests the mob's real hitbox; wider mobs can fail here and fall through to another
            // column.
            if (!level.noCollision(mob)) continue;

            // Runs spawn setup with the STRUCTURE reason and no group data, then marks the mob
            // persistent so it does not despawn.
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.STRUCTURE, null);
            mob.setPersistenceRequired();
            level.addFreshEntity(mob);
            return;
        }
    }
}
