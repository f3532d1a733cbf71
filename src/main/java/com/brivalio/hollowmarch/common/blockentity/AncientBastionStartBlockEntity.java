/*
 * Runs a five-wave Nether mob arena event around this block, on the server only. tryStart seals
 * doorways found from marker blocks, shows a boss bar and spawns the first wave, sizing each wave
 * by how many players were in the arena at the start. serverTick then calls tickEvent every tick.
 * Spawned mobs are tracked by UUID, and each cleared wave is followed by a countdown and the next
 * wave. Clearing the fifth wave places reward chests at marker blocks and restores the doorways;
 * losing every living player in the arena discards the mobs and restores the doorways instead.
 */
package com.brivalio.hollowmarch.common.blockentity;

import com.brivalio.hollowmarch.common.event.AncientBastionEventProtector;
import com.brivalio.hollowmarch.core.registry.HMBlockEntities;
import com.brivalio.hollowmarch.core.registry.HMBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

public class AncientBastionStartBlockEntity extends BlockEntity {
    /**
     * Half-size of the cube around the block used to count players, size the boss-bar audience and
     * pick mob targets; an empty cube makes the event fail.
     */
    private static final int ARENA_RADIUS = 23;
    /**
     * Mining fatigue uses a larger box, 50 blocks out horizontally and 32 vertically, so it also
     * reaches players standing just outside the arena cube.
     */
    private static final int PROTECTION_RADIUS_XZ = 50;
    private static final int PROTECTION_RADIUS_Y = 32;
    /**
     * Caps playerMultiplier, so six players in the arena still get waves sized for four.
     */
    private static final int MAX_PLAYERS_MULTIPLIER = 4;
    private static final int MAX_WAVES = 5;
    /**
     * Ticks counted down between a cleared wave and the next; 80 ticks is four seconds at the
     * normal 20 ticks per second.
     */
    private static final int BETWEEN_WAVE_DELAY = 80;
    private static final int EFFECT_INTERVAL = 20;
    /**
     * The effect lasts 80 ticks but is reapplied every 20, so it never runs out while a player
     * stays in range; amplifier 2 is level III.
     */
    private static final int EFFECT_DURATION = 80;
    private static final int EFFECT_AMPLIFIER = 2;

    /**
     * Door markers are searched 30 blocks out horizontally and reward markers 36, both within 18
     * blocks above and below.
     */
    private static final int DOOR_SCAN_RADIUS = 30;
    private static final int REWARD_SCAN_RADIUS = 36;
    private static final int MARKER_SCAN_Y = 18;

    /**
     * Each sealed doorway is 3 blocks wide, centred on its marker, and 6 blocks tall from the
     * marker's level upward.
     */
    private static final int DOOR_WIDTH = 3;
    private static final int DOOR_HEIGHT = 6;

    /**
     * If all 80 random positions fail for one mob, that mob is skipped and the wave is smaller.
     */
    private static final int SPAWN_ATTEMPTS_PER_MOB = 80;
    /**
     * Mobs spawn one block above this block, inside a disc of radius 7 that leaves out only the
     * block's own column.
     */
    private static final int MOB_SPAWN_RADIUS = 7;
    private static final int MOB_SPAWN_MIN_DISTANCE = 1;
    private static final int MOB_SPAWN_Y_OFFSET = 1;
    /**
     * With a duration of Integer.MAX_VALUE, the glowing outline outlasts any event.
     */
    private static final int EVENT_MOB_GLOWING_DURATION = Integer.MAX_VALUE;

    /**
     * Base mob counts for waves 1 to 5, multiplied by playerMultiplier; for example, wave 5 with
     * three players asks for 16 × 3 = 48 mobs.
     */
    private static final int[] BASE_WAVE_COUNTS = {8, 9, 11, 13, 16};

    private static final ResourceKey<LootTable> REWARD_LOOT_TABLE = ResourceKey.create(
            Registries.LOOT_TABLE,
            ResourceLocation.fromNamespaceAndPath("hollowmarch", "chests/ancient_bastion_reward")
    );

    /**
     * While false, serverTick does nothing; while true, tryStart refuses to start again.
     */
    private boolean active;
    /**
     * 0 before the first wave and 1 to 5 while a wave runs; it indexes BASE_WAVE_COUNTS as
     * currentWave - 1.
     */
    private int currentWave;
    private int playerMultiplier = 1;
    /**
     * 0 means no countdown is running; otherwise it holds the ticks left before the next wave.
     */
    private int waveDelay;
    private int effectTimer;
    /**
     * How many mobs actually spawned in the current wave, at least 1; it is the denominator of
     * boss-bar progress.
     */
    private int initialWaveMobCount;

    /**
     * UUIDs of wave mobs still thought to be alive; the wave counts as cleared once this set is
     * empty.
     */
    private final Set<UUID> waveMobs = new HashSet<>();
    /**
     * The original state of every block overwritten by closeDoors, keyed by position; openDoors
     * puts these back and empties the map.
     */
    private final Map<BlockPos, BlockState> doorSnapshots = new HashMap<>();

    /**
     * Not saved to NBT; after a reload it is null, and createBossEvent rebuilds it the first time
     * any boss-bar method runs.
     */
    private ServerBossEvent bossEvent;

    public AncientBastionStartBlockEntity(BlockPos pos, BlockState state) {
        super(HMBlockEntities.ANCIENT_BASTION_START.get(), pos, state);
    }

    /**
     * Acts only on the server with a ServerPlayer; a second start while running only sends an
     * action-bar message to that player.
     */
    public void tryStart(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (active) {
            serverPlayer.displayClientMessage(
                    Component.translatable("message.hollowmarch.ancient_bastion.already_active"),
                    true
            );
            return;
        }
        startEvent(serverLevel, serverPlayer);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AncientBastionStartBlockEntity be) {
        // This static ticker is cheap while idle because it returns before doing any work.
        if (!(level instanceof ServerLevel serverLevel) || !be.active) {
            return;
        }
        be.tickEvent(serverLevel, pos);
    }

    /**
     * Resets every counter and both collections before the event begins, so nothing left over from
     * an earlier run carries into this one.
     */
    private void startEvent(ServerLevel level, ServerPlayer starter) {
        active = true;
        currentWave = 0;
        waveDelay = 0;
        effectTimer = 0;
        initialWaveMobCount = 0;
        waveMobs.clear();
        doorSnapshots.clear();

        List<ServerPlayer> insiders = playersInArena(level, worldPosition);
        // Clamped to 1..4: no players in the arena (the starter may be standing outside it) still
        // gives 1, and two players give 2.
        playerMultiplier = Math.min(Math.max(insiders.size(), 1), MAX_PLAYERS_MULTIPLIER);

        // Registered here and removed again in both finishEvent and failEvent.
        AncientBastionEventProtector.add(level, worldPosition);
        // Doors close before the first wave spawns, and their snapshots are recorded before any
        // block changes.
        closeDoors(level);
        createBossEvent();
        updateBossPlayers(level);

        level.playSound(null, worldPosition, SoundEvents.WITHER_SPAWN, SoundSource.BLOCKS, 0.65F, 0.65F);
        starter.displayClientMessage(
                Component.translatable("message.hollowmarch.ancient_bastion.started", playerMultiplier),
                true
        );

        // The first wave spawns at once; only later waves wait through the BETWEEN_WAVE_DELAY
        // countdown.
        beginNextWave(level);
        setChanged();
    }

    private void tickEvent(ServerLevel level, BlockPos pos) {
        // This check runs before anything else, so losing all players also ends the event during a
        // countdown.
        if (!hasAlivePlayerInArena(level, pos)) {
            failEvent(level);
            return;
        }

        effectTimer++;
        if (effectTimer >= EFFECT_INTERVAL) {
            effectTimer = 0;
            applyMiningFatigue(level, pos);
            // Refreshing the boss-bar audience on the same 20-tick timer adds players who enter
            // the arena and removes those who leave.
            updateBossPlayers(level);
        }

        // Dead mobs are purged before the progress update and the empty check, so kills from the
        // last tick count at once.
        purgeDeadWaveMobs(level);
        updateBossProgress();

        if (!waveMobs.isEmpty()) {
            return;
        }

        // currentWave only reaches MAX_WAVES once the fifth wave has spawned, so this branch runs
        // when that wave is cleared.
        if (currentWave >= MAX_WAVES) {
            finishEvent(level);
            return;
        }

        // First tick after a cleared wave starts the countdown; the next wave begins when it runs out.
        if (waveDelay <= 0) {
            waveDelay = BETWEEN_WAVE_DELAY;
            updateBossName(Component.translatable(
                    "bossbar.hollowmarch.ancient_bastion.preparing",
                    currentWave + 1,
                    MAX_WAVES
            ));
            return;
        }

        // Counting from 80, the next wave begins on the 80th tick after the countdown was set.
        waveDelay--;
        if (waveDelay <= 0) {
            beginNextWave(level);
        }
    }

    /**
     * Clears the tracked set, then tries base count × multiplier spawns; wave 2 with two players
     * tries 9 × 2 = 18. If every attempt fails, the set stays empty and the next tick starts a new
     * countdown, so that wave is passed over.
     */
    private void beginNextWave(ServerLevel level) {
        currentWave++;
        waveDelay = 0;
        waveMobs.clear();

        // currentWave is at most 5 here, because tickEvent finishes the event before it could call
        // this a sixth time.
        initialWaveMobCount = BASE_WAVE_COUNTS[currentWave - 1] * playerMultiplier;
        RandomSource random = level.getRandom();
        int spawned = 0;
        for (int i = 0; i < initialWaveMobCount; i++) {
            if (spawnWaveMob(level, random, currentWave)) {
                spawned++;
            }
        }
        // Replaced by the number that really spawned, kept at least 1 so the progress division
        // never divides by zero.
        initialWaveMobCount = Math.max(spawned, 1);

        updateBossName(Component.translatable(
                "bossbar.hollowmarch.ancient_bastion.wave",
                currentWave,
                MAX_WAVES
        ));
        updateBossProgress();

        level.playSound(
                null,
                worldPosition,
                SoundEvents.RAID_HORN.value(),
                SoundSource.HOSTILE,
                1.0F,
                0.90F + random.nextFloat() * 0.15F
        );
        setChanged();
    }

    /**
     * Returns false when no position is found, the entity cannot be created or its box collides.
     * Only a mob that was actually added to the level is tracked.
     */
    private boolean spawnWaveMob(ServerLevel level, RandomSource random, int wave) {
        EntityType<? extends Mob> type = chooseMobType(random, wave);
        BlockPos spawnPos = findSpawnPos(level, random);
        if (spawnPos == null) {
            return false;
        }

        Mob mob = type.create(level);
        if (mob == null) {
            return false;
        }

        mob.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, random.nextFloat() * 360.0F, 0.0F);
        // isValidSpawnPos checks only a two-block column, so this test of the mob's whole bounding
        // box catches wider or taller mobs.
        if (!level.noCollision(mob)) {
            return false;
        }

        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.STRUCTURE, null);

        if (mob instanceof MagmaCube magmaCube) {
            // Overrides the size set during finalizeSpawn: wave 1 gives size 1–2, wave 2 gives
            // 1–3, and wave 3 onward gives 1–4.
            magmaCube.setSize(1 + random.nextInt(Math.min(4, wave + 1)), true);
        }

        // The nearest player within ARENA_RADIUS of the block; it can be null, and then the mob
        // gets no initial target.
        LivingEntity target = nearestArenaPlayer(level, worldPosition);
        if (target != null) {
            mob.setTarget(target);
        }

        // Persistence keeps the mob from despawning while the event waits for it to die; the
        // glowing effect shows no particles or icon.
        mob.setPersistenceRequired();
        mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, EVENT_MOB_GLOWING_DURATION, 0, true, false, false));
        mob.getPersistentData().putBoolean("hollowmarch_ancient_bastion_wave_mob", true);
        level.addFreshEntity(mob);
        waveMobs.add(mob.getUUID());
        return true;
    }

    /**
     * A roll from 0 to 99 is checked against rising thresholds; for example, in wave 2 a roll of
     * 70 falls in 68..83 and gives a blaze. Waves up to 1 use the first table, and any wave above
     * 4 uses the last.
     */
    private static EntityType<? extends Mob> chooseMobType(RandomSource random, int wave) {
        int roll = random.nextInt(100);
        if (wave <= 1) {
            if (roll < 35) return EntityType.ZOMBIFIED_PIGLIN;
            if (roll < 60) return EntityType.PIGLIN;
            if (roll < 80) return EntityType.HOGLIN;
            return EntityType.MAGMA_CUBE;
        }

        if (wave == 2) {
            if (roll < 25) return EntityType.ZOMBIFIED_PIGLIN;
            if (roll < 48) return EntityType.PIGLIN;
            if (roll < 68) return EntityType.HOGLIN;
            if (roll < 84) return EntityType.BLAZE;
            if (roll < 94) return EntityType.WITHER_SKELETON;
            return EntityType.MAGMA_CUBE;
        }

        if (wave == 3) {
            if (roll < 20) return EntityType.PIGLIN;
            if (roll < 38) return EntityType.PIGLIN_BRUTE;
            if (roll < 58) return EntityType.HOGLIN;
            if (roll < 72) return EntityType.BLAZE;
            if (roll < 88) return EntityType.WITHER_SKELETON;
            return EntityType.ZOGLIN;
        }

        if (wave == 4) {
            if (roll < 20) return EntityType.PIGLIN_BRUTE;
            if (roll < 40) return EntityType.WITHER_SKELETON;
            if (roll < 60) return EntityType.BLAZE;
            if (roll < 80) return EntityType.ZOGLIN;
            return EntityType.HOGLIN;
        }

        if (roll < 26) return EntityType.PIGLIN_BRUTE;
        if (roll < 50) return EntityType.WITHER_SKELETON;
        if (roll < 72) return EntityType.BLAZE;
        if (roll < 90) return EntityType.ZOGLIN;
        return EntityType.MAGMA_CUBE;
    }

    /**
     * Draws x and z in -7..7 and keeps only points with 1 ≤ x²+z² ≤ 49: (7,0) gives 49 and is
     * kept, while (5,5) gives 50 and is rejected. All candidates share one height, and null is
     * returned after 80 misses.
     */
    private BlockPos findSpawnPos(ServerLevel level, RandomSource random) {
        int y = worldPosition.getY() + MOB_SPAWN_Y_OFFSET;
        int maxDistanceSqr = MOB_SPAWN_RADIUS * MOB_SPAWN_RADIUS;
        int minDistanceSqr = MOB_SPAWN_MIN_DISTANCE * MOB_SPAWN_MIN_DISTANCE;

        for (int i = 0; i < SPAWN_ATTEMPTS_PER_MOB; i++) {
            int x = random.nextInt(MOB_SPAWN_RADIUS * 2 + 1) - MOB_SPAWN_RADIUS;
            int z = random.nextInt(MOB_SPAWN_RADIUS * 2 + 1) - MOB_SPAWN_RADIUS;
            int distanceSqr = x * x + z * z;
            if (distanceSqr > maxDistanceSqr || distanceSqr < minDistanceSqr) {
                continue;
            }
            BlockPos candidate = new BlockPos(worldPosition.getX() + x, y, worldPosition.getZ() + z);
            if (isValidSpawnPos(level, candidate)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * A spot is valid when both the block and the one above it have no collision shape and no
     * fluid.
     */
    private static boolean isValidSpawnPos(ServerLevel level, BlockPos pos) {
        BlockState body = level.getBlockState(pos);
        BlockState head = level.getBlockState(pos.above());
        return body.getCollisionShape(level, pos).isEmpty()
                && head.getCollisionShape(level, pos.above()).isEmpty()
                && body.getFluidState().isEmpty()
                && head.getFluidState().isEmpty();
    }

    /**
     * For each marker, chooses an axis, then fills the 3 × 6 doorway with random blackstone,
     * recording each original block first.
     */
    private void closeDoors(ServerLevel level) {
        List<BlockPos> markers = findMarkers(level, HMBlocks.ANCIENT_BASTION_DOOR_MARKER.get(), DOOR_SCAN_RADIUS);
        RandomSource random = level.getRandom();

        for (BlockPos marker : markers) {
            boolean xAxis = shouldUseXAxis(level, marker);
            // DOOR_WIDTH 3 gives halfWidth 1, so the offsets run from -1 to 1.
            int halfWidth = DOOR_WIDTH / 2;

            for (int y = 0; y < DOOR_HEIGHT; y++) {
                for (int offset = -halfWidth; offset <= halfWidth; offset++) {
                    BlockPos doorPos = xAxis ? marker.offset(offset, y, 0) : marker.offset(0, y, offset);
                    // putIfAbsent keeps the first snapshot when two doorways overlap, so
                    // blackstone placed for one marker is never saved as another marker's original
                    // block.
                    doorSnapshots.putIfAbsent(doorPos.immutable(), level.getBlockState(doorPos));
                    level.setBlock(doorPos, randomBlackstone(random), Block.UPDATE_ALL);
                }
            }
        }
    }

    // The doorway runs along whichever axis has more open space around the marker.
    private static boolean shouldUseXAxis(ServerLevel level, BlockPos marker) {
        int xScore = countOpenDoorSpace(level, marker, true);
        int zScore = countOpenDoorSpace(level, marker, false);
        // On a tie the doorway runs along the X axis.
        return xScore >= zScore;
    }

    /**
     * Counts how many of the 18 doorway cells on this axis are air, fluid or the marker itself.
     */
    private static int countOpenDoorSpace(ServerLevel level, BlockPos marker, boolean xAxis) {
        int score = 0;
        int halfWidth = DOOR_WIDTH / 2;
        for (int y = 0; y < DOOR_HEIGHT; y++) {
            for (int offset = -halfWidth; offset <= halfWidth; offset++) {
                BlockPos pos = xAxis ? marker.offset(offset, y, 0) : marker.offset(0, y, offset);
                BlockState state = level.getBlockState(pos);
                if (state.isAir() || state.is(HMBlocks.ANCIENT_BASTION_DOOR_MARKER.get()) || !state.getFluidState().isEmpty()) {
                    score++;
                }
            }
        }
        return score;
    }

    /**
     * Picks one of six blackstone variants, each equally likely.
     */
    private static BlockState randomBlackstone(RandomSource random) {
        return switch (random.nextInt(6)) {
            case 0 -> Blocks.BLACKSTONE.defaultBlockState();
            case 1 -> Blocks.POLISHED_BLACKSTONE.defaultBlockState();
            case 2 -> Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState();
            case 3 -> Blocks.CRACKED_POLISHED_BLACKSTONE_BRICKS.defaultBlockState();
            case 4 -> Blocks.CHISELED_POLISHED_BLACKSTONE.defaultBlockState();
            default -> Blocks.GILDED_BLACKSTONE.defaultBlockState();
        };
    }

    private void openDoors(ServerLevel level) {
        for (Map.Entry<BlockPos, BlockState> entry : doorSnapshots.entrySet()) {
            level.setBlock(entry.getKey(), entry.getValue(), Block.UPDATE_ALL);
        }
        // Clearing the map means a second call restores nothing, and no old states can overwrite
        // later builds.
        doorSnapshots.clear();
    }

    private void finishEvent(ServerLevel level) {
        // Chests are placed before the doors reopen. The mob set is already empty here, because
        // this runs only once a wave is cleared.
        spawnRewardChests(level);
        openDoors(level);
        cleanupBossEvent();
        AncientBastionEventProtector.remove(level, worldPosition);

        level.playSound(null, worldPosition, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1.2F, 1.0F);
        level.playSound(null, worldPosition, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 0.65F, 1.25F);

        resetEventState();
        setChanged();
    }

    private void failEvent(ServerLevel level) {
        // Unlike finishEvent, remaining wave mobs are removed and no chests are placed.
        discardTrackedMobs(level);
        openDoors(level);
        cleanupBossEvent();
        AncientBastionEventProtector.remove(level, worldPosition);

        level.playSound(null, worldPosition, SoundEvents.UI_TOAST_OUT, SoundSource.PLAYERS, 1.0F, 0.55F);
        resetEventState();
        setChanged();
    }

    /**
     * Leaves doorSnapshots and bossEvent alone; openDoors and cleanupBossEvent have already
     * emptied them on both paths that call this.
     */
    private void resetEventState() {
        active = false;
        currentWave = 0;
        waveDelay = 0;
        effectTimer = 0;
        playerMultiplier = 1;
        initialWaveMobCount = 0;
        waveMobs.clear();
    }

    /**
     * Replaces the block one above each reward marker with a chest facing the nearest player, then
     * gives it the reward loot table with a random seed.
     */
    private void spawnRewardChests(ServerLevel level) {
        List<BlockPos> markers = findMarkers(level, HMBlocks.ANCIENT_BASTION_REWARD_MARKER.get(), REWARD_SCAN_RADIUS);

        for (BlockPos marker : markers) {
            BlockPos chestPos = marker.above();
            level.setBlock(
                    chestPos,
                    Blocks.CHEST.defaultBlockState().setValue(
                            ChestBlock.FACING,
                            nearestHorizontalPlayerDirection(level, chestPos)
                    ),
                    Block.UPDATE_ALL
            );

            // Guards against a block entity at that spot that is not a chest.
            if (level.getBlockEntity(chestPos) instanceof ChestBlockEntity chest) {
                chest.setLootTable(REWARD_LOOT_TABLE, level.getRandom().nextLong());
            }
        }
    }

    /**
     * Faces the chest along the axis where the nearest player within 32 blocks is farther off: dx
     * 3, dz -5 gives NORTH. Ties go to the Z axis, and NORTH is used when no player is found.
     */
    private static Direction nearestHorizontalPlayerDirection(ServerLevel level, BlockPos chestPos) {
        Player nearest = level.getNearestPlayer(
                chestPos.getX() + 0.5D,
                chestPos.getY() + 0.5D,
                chestPos.getZ() + 0.5D,
                32.0D,
                false
        );
        if (nearest == null) {
            return Direction.NORTH;
        }

        double dx = nearest.getX() - (chestPos.getX() + 0.5D);
        double dz = nearest.getZ() - (chestPos.getZ() + 0.5D);
        if (Math.abs(dx) > Math.abs(dz)) {
            return dx > 0.0D ? Direction.EAST : Direction.WEST;
        }
        return dz > 0.0D ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Scans a (2r+1) × 37 × (2r+1) box, which is 137,677 block reads for doors (r = 30) and
     * 197,173 for rewards (r = 36). immutable() is needed because betweenClosed reuses one mutable
     * position.
     */
    private List<BlockPos> findMarkers(ServerLevel level, Block markerBlock, int horizontalRadius) {
        List<BlockPos> markers = new ArrayList<>();
        BlockPos from = worldPosition.offset(-horizontalRadius, -MARKER_SCAN_Y, -horizontalRadius);
        BlockPos to = worldPosition.offset(horizontalRadius, MARKER_SCAN_Y, horizontalRadius);
        for (BlockPos scanned : BlockPos.betweenClosed(from, to)) {
            if (level.getBlockState(scanned).is(markerBlock)) {
                markers.add(scanned.immutable());
            }
        }
        return markers;
    }

    private void purgeDeadWaveMobs(ServerLevel level) {
        // A UUID that the level no longer resolves to a living, alive entity counts as killed.
        waveMobs.removeIf(uuid -> {
            Entity entity = level.getEntity(uuid);
            return !(entity instanceof LivingEntity living) || !living.isAlive();
        });
    }

    /**
     * Discards every tracked mob the level can still find, then forgets all UUIDs, including any
     * that were not found.
     */
    private void discardTrackedMobs(ServerLevel level) {
        for (UUID uuid : waveMobs) {
            Entity entity = level.getEntity(uuid);
            if (entity != null) {
                entity.discard();
            }
        }
        waveMobs.clear();
    }

    private void applyMiningFatigue(ServerLevel level, BlockPos pos) {
        AABB area = new AABB(pos).inflate(PROTECTION_RADIUS_XZ, PROTECTION_RADIUS_Y, PROTECTION_RADIUS_XZ);
        // Spectators are skipped; the effect is ambient, shows particles and has no icon.
        List<ServerPlayer> players = level.getEntitiesOfClass(ServerPlayer.class, area, player -> !player.isSpectator());
        for (ServerPlayer player : players) {
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, EFFECT_DURATION, EFFECT_AMPLIFIER, true, true, false));
        }
    }

    /**
     * The cube is ARENA_RADIUS blocks out from the block in every direction, and only living
     * players who are not spectators count.
     */
    private static List<ServerPlayer> playersInArena(ServerLevel level, BlockPos pos) {
        AABB area = new AABB(pos).inflate(ARENA_RADIUS, ARENA_RADIUS, ARENA_RADIUS);
        return level.getEntitiesOfClass(ServerPlayer.class, area, player -> !player.isSpectator() && player.isAlive());
    }

    private static boolean hasAlivePlayerInArena(ServerLevel level, BlockPos pos) {
        return !playersInArena(level, pos).isEmpty();
    }

    private static LivingEntity nearestArenaPlayer(ServerLevel level, BlockPos pos) {
        return level.getNearestPlayer(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, ARENA_RADIUS, false);
    }

    /**
     * Lazily builds a red progress bar titled as preparing wave 1 of MAX_WAVES. A second call does
     * nothing while the bar exists.
     */
    private void createBossEvent() {
        if (bossEvent != null) {
            return;
        }

        bossEvent = new ServerBossEvent(
                Component.translatable("bossbar.hollowmarch.ancient_bastion.preparing", 1, MAX_WAVES),
                BossEvent.BossBarColor.RED,
                BossEvent.BossBarOverlay.PROGRESS
        );
        bossEvent.setProgress(0.0F);
    }

    /**
     * Adds every player now in the arena, then removes listed players who are no longer in it. The
     * copy of getPlayers lets players be removed while the list is being looped over.
     */
    private void updateBossPlayers(ServerLevel level) {
        createBossEvent();
        List<ServerPlayer> currentPlayers = playersInArena(level, worldPosition);
        for (ServerPlayer player : currentPlayers) {
            bossEvent.addPlayer(player);
        }
        for (ServerPlayer player : new ArrayList<>(bossEvent.getPlayers())) {
            if (!currentPlayers.contains(player)) {
                bossEvent.removePlayer(player);
            }
        }
    }

    private void updateBossName(Component name) {
        createBossEvent();
        bossEvent.setName(name);
    }

    /**
     * Progress is (finished waves + fraction of this wave killed) / MAX_WAVES: in wave 3 with 10
     * spawned and 4 alive, (2 + 0.6) / 5 = 0.52, clamped to 0..1.
     */
    private void updateBossProgress() {
        createBossEvent();

        float completedWaves = Math.max(0, currentWave - 1);
        float killedInCurrentWave = 0.0F;
        if (initialWaveMobCount > 0) {
            killedInCurrentWave = (float) (initialWaveMobCount - waveMobs.size()) / initialWaveMobCount;
        }

        float progress = (completedWaves + killedInCurrentWave) / MAX_WAVES;
        bossEvent.setProgress(Math.max(0.0F, Math.min(1.0F, progress)));
    }

    /**
     * Hides the bar from everyone and drops it, so the next start builds a fresh one.
     */
    private void cleanupBossEvent() {
        if (bossEvent != null) {
            bossEvent.removeAllPlayers();
            bossEvent = null;
        }
    }

    /**
     * Each door snapshot is stored as its block-state compound with the position packed into a
     * long under "Pos".
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("Active", active);
        tag.putInt("CurrentWave", currentWave);
        tag.putInt("PlayerMultiplier", playerMultiplier);
        tag.putInt("WaveDelay", waveDelay);
        tag.putInt("EffectTimer", effectTimer);
        tag.putInt("InitialWaveMobCount", initialWaveMobCount);
        ListTag mobs = new ListTag();
        for (UUID uuid : waveMobs) {
            mobs.add(NbtUtils.createUUID(uuid));
        }
        tag.put("WaveMobs", mobs);
        ListTag doors = new ListTag();
        for (Map.Entry<BlockPos, BlockState> entry : doorSnapshots.entrySet()) {
            CompoundTag door = NbtUtils.writeBlockState(entry.getValue());
            door.putLong("Pos", entry.getKey().asLong());
            doors.add(door);
        }
        tag.put("DoorSnapshots", doors);
    }

    // A running event is restored with its wave mobs and door snapshots, so it still ends and
    // reopens the doorways after the chunk or the server reloads.
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        active = tag.getBoolean("Active");
        currentWave = tag.getInt("CurrentWave");
        playerMultiplier = tag.getInt("PlayerMultiplier");
        waveDelay = tag.getInt("WaveDelay");
        effectTimer = tag.getInt("EffectTimer");
        initialWaveMobCount = tag.getInt("InitialWaveMobCount");
        waveMobs.clear();
        // UUIDs are written by NbtUtils.createUUID as int arrays, so the list is read with
        // TAG_INT_ARRAY.
        for (Tag mob : tag.getList("WaveMobs", Tag.TAG_INT_ARRAY)) {
            waveMobs.add(NbtUtils.loadUUID(mob));
        }
        doorSnapshots.clear();
        for (Tag door : tag.getList("DoorSnapshots", Tag.TAG_COMPOUND)) {
            CompoundTag doorTag = (CompoundTag) door;
            // Block states are resolved through the block registry lookup supplied with the load
            // call.
            doorSnapshots.put(BlockPos.of(doorTag.getLong("Pos")), NbtUtils.readBlockState(registries.lookupOrThrow(Registries.BLOCK), doorTag));
        }
    }
}
