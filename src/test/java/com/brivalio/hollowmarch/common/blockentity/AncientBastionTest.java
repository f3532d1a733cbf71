/*
 * Exercises the ancient bastion event in one host level laid out with a stone floor around the
 * start block, two door markers and a reward marker. Each test starts the event by using the start
 * block with an empty hand and reads the translated message the player receives. Waves are driven
 * by killing the mobs and ticking the level. The tests cover a full five-wave run, larger waves
 * with more players, failure when players leave, protection of nearby blocks, and an event carried
 * across a save and reload of the start block entity.
 */
package com.brivalio.hollowmarch.common.blockentity;

import static com.brivalio.hollowmarch.core.registry.HMBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.TestHost;
import com.brivalio.hollowmarch.common.event.AncientBastionEventProtector;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class AncientBastionTest {
    /**
     * During the event a survival player can't break EDGE but can break the block one east of it,
     * so the tests use EDGE as the last protected block on that side.
     */
    BlockPos START = new BlockPos(0, 64, 0), DOOR = new BlockPos(10, 65, 0), REWARD = new BlockPos(0, 64, 12), EDGE = new BlockPos(50, 96, 50);
    Vec3 ABOVE = new Vec3(0.5, 65, 0.5);
    ServerLevel level = TestHost.level();

    AncientBastionTest() {
        TestHost.fill(level, new BlockPos(-8, 64, -8), new BlockPos(8, 64, 8), Blocks.STONE.defaultBlockState());
        level.setBlock(START, ANCIENT_BASTION_START.get().defaultBlockState(), 3);
        for (BlockPos d : List.of(DOOR, DOOR.offset(-20, 0, 0))) level.setBlock(d, ANCIENT_BASTION_DOOR_MARKER.get().defaultBlockState(), 3);
        level.setBlock(REWARD, ANCIENT_BASTION_REWARD_MARKER.get().defaultBlockState(), 3);
    }

    /**
     * Right-clicks the top face of START with an empty hand. It then reports whether the player
     * has ever received the message with that key and those arguments, since it searches every
     * message so far.
     */
    boolean use(ServerPlayer p, String key, Object... args) {
        p.gameMode.useItemOn(p, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(ABOVE, Direction.UP, START, false));
        return p.messages().contains(Component.translatable("message.hollowmarch.ancient_bastion." + key, args));
    }

    /**
     * The door marker is replaced while the event runs and put back when it ends, so this tells
     * whether the event is over.
     */
    boolean marker() {
        return level.getBlockState(DOOR).is(ANCIENT_BASTION_DOOR_MARKER.get());
    }

    List<Mob> mobs() {
        return level.getAllEntities().stream().filter(e -> e instanceof Mob m && m.isAlive()).map(Mob.class::cast).toList();
    }

    @Test
    void fullRun() {
        ServerPlayer a = TestHost.player(level, 2, 65, 2), b = TestHost.player(level, -2, 65, 2);
        // Started with 2 players, the first wave must have between 1 and 16 mobs. Each must glow,
        // be kept from despawning, stand at y 65 and be within 7 blocks of the start block's top
        // centre, 49 being 7 squared.
        assertTrue(use(a, "started", 2) && !mobs().isEmpty() && mobs().size() <= 16 && mobs().stream().allMatch(m -> m.hasEffect(MobEffects.GLOWING)
                && m.isPersistenceRequired() && m.getY() == 65 && m.distanceToSqr(ABOVE) <= 49));
        // While the event runs the door marker is gone and the block above it is no longer air.
        assertFalse(marker() || level.getBlockState(DOOR.above()).isAir());
        // Both players share the single boss bar, and a second use while the event runs gets
        // already_active.
        assertTrue(a.bossBars().size() == 1 && a.bossBars().equals(b.bossBars()) && use(b, "already_active"));
        // For waves 1 to 5: kill every mob, and after 80 ticks none has returned. One tick later
        // the next wave appears, except after the fifth.
        for (int w = 1; w < 6; w++) {
            mobs().forEach(m -> m.hurt(level.damageSources().mobAttack(a), 1000));
            TestHost.tick(level, 80);
            assertTrue(mobs().isEmpty());
            TestHost.tick(level, 1);
            assertEquals(w < 5, !mobs().isEmpty());
        }
        assertTrue(marker());
        // The reward marker yields a chest one block above it that uses the ancient bastion reward
        // loot table.
        assertEquals("chests/ancient_bastion_reward", ((ChestBlockEntity) level.getBlockEntity(REWARD.above())).getLootTable().location().getPath());
        assertTrue(a.bossBars().isEmpty() && b.bossBars().isEmpty());
    }

    @Test
    void multiplierFailAndProtection() {
        ServerPlayer p = TestHost.player(level, 0, 65, 3), creative = TestHost.player(level, 1, 65, 3);
        creative.setGameMode(GameType.CREATIVE);
        for (int i = 0; i < 4; i++) TestHost.player(level, i, 65, 4);
        // With four more survival players nearby, the started message carries 4 and the wave
        // exceeds 16, the most fullRun allows for two players.
        assertTrue(use(p, "started", 4) && mobs().size() > 16);
        assertTrue(!p.gameMode.destroyBlock(EDGE) && p.gameMode.destroyBlock(EDGE.offset(1, 0, 0)) && creative.gameMode.destroyBlock(EDGE));
        // Moving every player 30 blocks away and ticking once makes the event fail.
        level.players().forEach(q -> q.setPos(30, 65, 0));
        TestHost.tick(level, 1);
        // Failure clears the mobs and boss bar, restores the door marker and lifts protection at
        // EDGE, while the reward marker still can't be broken.
        assertTrue(mobs().isEmpty() && p.bossBars().isEmpty() && marker() && p.gameMode.destroyBlock(EDGE) && !p.gameMode.destroyBlock(REWARD));
        // A lone player can start a new run at once, with a count of 1.
        assertTrue(use(p, "started", 1));
        AncientBastionEventProtector.remove(level, START); // the protector's events are static: leave none for other tests
    }

    /** A chunk reload mid-event: the new block entity loads what the old one saved, and failing still reopens the doorways. */
    @Test
    void eventOutlivesAReload() {
        // Saving the running start block entity, replacing the block and loading the tag into the
        // new entity must carry the event over.
        ServerPlayer p = TestHost.player(level, 0, 65, 3);
        assertTrue(use(p, "started", 1));
        CompoundTag saved = new CompoundTag();
        ((AncientBastionStartBlockEntity) level.getBlockEntity(START)).saveAdditional(saved, level.registryAccess());
        level.setBlock(START, Blocks.AIR.defaultBlockState(), 3);
        level.setBlock(START, ANCIENT_BASTION_START.get().defaultBlockState(), 3);
        ((AncientBastionStartBlockEntity) level.getBlockEntity(START)).loadAdditional(saved, level.registryAccess());
        // The reloaded entity still treats the event as active.
        assertTrue(use(p, "already_active"));
        p.setPos(30, 65, 0);
        TestHost.tick(level, 1);
        // Failing after the reload clears the mobs, brings the marker back and turns the block
        // above the door to air again.
        assertTrue(mobs().isEmpty() && marker() && level.getBlockState(DOOR.above()).isAir());
    }
}
