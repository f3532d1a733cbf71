/*
 * Spawns persistent parrots, llamas, camels and one hermit inside a palm_haven structure, once,
 * after the chunk holding its start is first generated. Newly generated chunks are queued per
 * dimension in PENDING with a tick budget. Each post-tick pass spends that budget while it checks
 * whether the chunk is a valid palm_haven start chunk whose whole bounding box is loaded. When it
 * is, the box is scanned block by block, and marker blocks become anchors for spawns. An entry
 * leaves the queue after its scan or when its budget runs out.
 */
package com.brivalio.hollowmarch.common.worldgen.structure;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
 * The annotation registers the static handlers below with the event bus for the hollowmarch mod,
 * so neither needs to be registered by hand.
 */
@EventBusSubscriber(modid = "hollowmarch")
public class PalmHavenAnimalEvents {

    /**
     * Looked up in the structure registry on every check; if nothing is registered under it,
     * checks return false and queued chunks simply expire.
     */
    private static final ResourceLocation PALM_HAVEN_ID =
            ResourceLocation.fromNamespaceAndPath("hollowmarch", "palm_haven");

    // Hermit entity id
    private static final ResourceLocation HERMIT_ID =
            ResourceLocation.fromNamespaceAndPath("hollowmarch", "hermit");

    /**
     * Ticks a queued chunk may stay pending, spent one per pass whether or not the chunk is
     * loaded; at the normal 20 ticks a second that is about six seconds.
     */
    private static final int MAX_CHECK_TICKS = 120;
    /**
     * Maps each dimension to a map from packed ChunkPos longs to remaining ticks; written by
     * onChunkLoad and drained by onLevelTick for the same dimension.
     */
    private static final Object2ObjectOpenHashMap<ResourceKey<Level>, Long2IntOpenHashMap> PENDING =
            new Object2ObjectOpenHashMap<>();

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load e) {
        // Client levels fire this event too, but only a server level can add entities.
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        // Chunks read back from disk are skipped, so a structure is handled only in the load that
        // first generates its chunk, not again after a reload.
        if (!e.isNewChunk()) return;

        ChunkPos cp = e.getChunk().getPos();
        // put overwrites any existing entry, so a duplicate load resets the budget to
        // MAX_CHECK_TICKS.
        PENDING.computeIfAbsent(level.dimension(), k -> new Long2IntOpenHashMap())
                .put(cp.toLong(), MAX_CHECK_TICKS);
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;

        Long2IntOpenHashMap map = PENDING.get(level.dimension());
        if (map == null || map.isEmpty()) return;

        // The fast iterator lets entries be removed through the iterator and have their counters
        // updated through the entry while the map is walked.
        var it = map.long2IntEntrySet().fastIterator();
        while (it.hasNext()) {
            var entry = it.next();
            long chunkLong = entry.getLongKey();
            int remaining = entry.getIntValue();

            ChunkPos cp = new ChunkPos(chunkLong);

            // Any block in the chunk identifies it; the minimum corner at build floor is used for
            // the loaded test.
            BlockPos anyPosInChunk = new BlockPos(cp.getMinBlockX(), level.getMinBuildHeight(), cp.getMinBlockZ());
            if (!level.hasChunkAt(anyPosInChunk)) {
                // An unloaded chunk still spends budget: one that stays unloaded for 120 ticks is
                // dropped with no spawn.
                if (--remaining <= 0) it.remove();
                else entry.setValue(remaining);
                continue;
            }

            // True only when a matching start was found and its anchors were scanned.
            boolean done = trySpawnAnimalsIfPalmHavenStartChunk(level, cp);
            if (done) {
                it.remove();
                continue;
            }

            // The chunk is loaded but was no start chunk or its box was not fully loaded yet, so
            // it is rechecked next tick until its budget is gone.
            if (--remaining <= 0) it.remove();
            else entry.setValue(remaining);
        }
    }

    /**
     * Returns false when the structure is not registered, no valid start belongs to this chunk, or
     * the start's box still has unloaded chunks; true after one scan.
     */
    private static boolean trySpawnAnimalsIfPalmHavenStartChunk(ServerLevel level, ChunkPos cp) {
        Structure palmHaven = level.registryAccess()
                .registryOrThrow(Registries.STRUCTURE)
                .get(PALM_HAVEN_ID);
        if (palmHaven == null) return false;

        StructureManager sm = level.structureManager();
        // A chunk can reference starts that sit in other chunks, which is why the owner is
        // compared below.
        List<StructureStart> starts = sm.startsForStructure(cp, s -> s == palmHaven);

        for (StructureStart start : starts) {
            // Only valid starts are considered.
            if (!start.isValid()) continue;
            if (!start.getChunkPos().equals(cp)) continue; // only spawn in the start chunk

            // The level's shared random, so counts and placements differ on every run.
            RandomSource random = level.getRandom();
            BoundingBox box = start.getBoundingBox();
            // Reading a chunk that is not loaded would generate it in the middle of this tick;
            // the start stays pending until every chunk its box covers is loaded.
            if (!level.hasChunksAt(box.minX(), box.minZ(), box.maxX(), box.maxZ())) return false;

            // Only the first matching start is scanned before returning.
            scanAnchorsAndSpawn(level, random, box);
            return true;
        }

        return false;
    }

    /**
     * Visits every block in the inclusive box, x outermost, then y, then z, and treats marker
     * blocks as anchors. Each kind has a cap of 10 that counts requested spawns; a failed
     * placement still counts. Example: with 9 parrots counted and a draw of 3, min(3, 1) spawns
     * one and reaches the cap.
     */
    private static void scanAnchorsAndSpawn(ServerLevel level, RandomSource random, BoundingBox box) {
        int parrots = 0;
        int llamas = 0;
        int camels = 0;
        int hermits = 0;

        // One mutable position is reused across the scan, so each spawn call gets an immutable
        // copy.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        boolean hermitSpawned = false;

        for (int x = box.minX(); x <= box.maxX(); x++) {
            for (int y = box.minY(); y <= box.maxY(); y++) {
                for (int z = box.minZ(); z <= box.maxZ(); z++) {
                    pos.set(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    if (state.is(Blocks.CHISELED_STONE_BRICKS) && parrots < 10) {
                        int count = Math.min(1 + random.nextInt(3), 10 - parrots);
                        spawnAround(level, random, pos.immutable(), EntityType.PARROT, count);
                        parrots += count;
                    }

                    // 1 + nextInt(2) gives one or two llamas per anchor.
                    if (state.is(Blocks.SMOOTH_SANDSTONE_SLAB) && llamas < 10) {
                        int count = Math.min(1 + random.nextInt(2), 10 - llamas);
                        spawnAround(level, random, pos.immutable(), EntityType.LLAMA, count);
                        llamas += count;
                    }

                    if (state.is(Blocks.SANDSTONE_SLAB) && camels < 10) {
                        int count = Math.min(1 + random.nextInt(2), 10 - camels);
                        spawnAround(level, random, pos.immutable(), EntityType.CAMEL, count);
                        camels += count;
                    }

                    // Only the first white carpet in scan order is used; hermits rises even if
                    // spawnExactlyAt finds no room, so later carpets are not tried. While the type
                    // lookup gives null, it is repeated at each carpet.
                    if (state.is(Blocks.WHITE_CARPET) && hermits < 1) {
                        var hermitType = getHermitType(level);
                        if (hermitType != null) {
                            spawnExactlyAt(level, random, pos.immutable(), hermitType);
                            hermits++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the hermit entity type from the entity type registry, or null when the lookup gives
     * null, in which case the caller spawns no hermit.
     */
    private static EntityType<? extends Mob> getHermitType(ServerLevel level) {
        EntityType<?> type = level.registryAccess()
                .registryOrThrow(Registries.ENTITY_TYPE)
                .get(HERMIT_ID);

        if (type == null) return null;

        // Unchecked cast; assumes the registered type creates a Mob
        return (EntityType<? extends Mob>) type;
    }

    /**
     * Makes count independent placement attempts around one anchor; a failed attempt does not
     * reduce the count.
     */
    private static void spawnAround(ServerLevel level, RandomSource random, BlockPos anchor,
                                    EntityType<? extends Mob> type, int count) {
        for (int i = 0; i < count; i++) {
            spawnOneAround(level, random, anchor, type);
        }
    }

    /**
     * Tries up to 40 random columns in the 7 by 7 square centred on the anchor and places one mob
     * in the first column that passes every check; if none does, nothing spawns.
     */
    private static void spawnOneAround(ServerLevel level, RandomSource random, BlockPos anchor,
                                       EntityType<? extends Mob> type) {
        final int TRIES = 40;

        for (int t = 0; t < TRIES; t++) {
            // nextInt(7) gives 0 to 6, so the offset runs from -3 to 3.
            int dx = -3 + random.nextInt(7);
            int dz = -3 + random.nextInt(7);

            int x = anchor.getX() + dx;
            int z = anchor.getZ() + dz;

            // Columns in unloaded chunks are skipped so the checks below never read them.
            if (!level.hasChunkAt(new BlockPos(x, level.getMinBuildHeight(), z))) continue;

            // The heightmap gives the first free y above the topmost motion-blocking non-leaf
            // block, so the mob is placed on the column's top surface whatever the anchor's
            // height.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos spawnPos = new BlockPos(x, y, z);
            BlockPos ground = spawnPos.below();

            if (level.getFluidState(spawnPos).is(FluidTags.WATER) || level.getFluidState(ground).is(FluidTags.WATER)) continue;
            // The block under the spawn must have a sturdy upper face to stand on.
            if (!level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP)) continue;
            // Two air blocks are needed for a standing mob.
            if (!level.getBlockState(spawnPos).isAir() || !level.getBlockState(spawnPos.above()).isAir()) continue;

            Mob mob = type.create(level);
            // A type that cannot be created will not succeed on later tries either, so the attempt
            // ends.
            if (mob == null) return;

            // Centres the mob on the block with a random yaw from 0 to 360 degrees.
            mob.moveTo(x + 0.5D, y, z + 0.5D, random.nextFloat() * 360F, 0.0F);
            // The full hitbox is tested, so a wide mob such as a camel can fail where two air
            // blocks exist; the next column is then tried.
            if (!level.noCollision(mob)) continue;

            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.STRUCTURE, null);
            // Marks the mob so it is not despawned for being far from players.
            mob.setPersistenceRequired();
            level.addFreshEntity(mob);
            return;
        }
    }

    // For exactly one hermit
    private static void spawnExactlyAt(ServerLevel level, RandomSource random, BlockPos anchor,
                                       EntityType<? extends Mob> type) {
        // The hermit gets one fixed spot with no retries: if the space above the carpet collides,
        // no hermit spawns.
        BlockPos spawnPos = anchor.above(); // one block above the carpet anchor

        Mob mob = type.create(level);
        if (mob == null) return;

        mob.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, random.nextFloat() * 360F, 0.0F);
        if (!level.noCollision(mob)) return;

        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.STRUCTURE, null);
        mob.setPersistenceRequired();
        level.addFreshEntity(mob);
    }
}
