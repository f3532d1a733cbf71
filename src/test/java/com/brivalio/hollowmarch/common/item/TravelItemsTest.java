/*
 * Checks the travel items in host levels: nomad's pouches of three tiers opened for loot, the
 * pearl of the depths used on land and by an ocean, the traveler's multitool's right-click
 * conversions and drops, and the phantom wings in flight by day and night. Each item is used
 * through the host's use and the level is advanced with tick. Results are then read from the
 * world, the inventory and the player's messages.
 */
package com.brivalio.hollowmarch.common.item;

import static com.brivalio.hollowmarch.TestHost.*;
import static com.brivalio.hollowmarch.core.registry.HMItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.core.registry.HMBlocks;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class TravelItemsTest {
    private final ServerLevel level = level();
    private final ServerPlayer player = player(level, 0.5, 64, 0.5);

    @Test
    void pouches() {
        var pouches = List.of(NOMADS_POUCH_COPPER, NOMADS_POUCH_GOLD, NOMADS_POUCH_DIAMOND);
        for (var tier : NomadsPouchTier.values()) {
            // Pouch items are listed in the order of NomadsPouchTier's constants, so the ordinal
            // picks the matching item.
            var item = pouches.get(tier.ordinal()).get();
            // Opening uses up one item from a stack of 2.
            assertEquals(1, use(player, new ItemStack(item, 2)).getCount());
            var lines = new ArrayList<Component>();
            // The tooltip gets null for the stack, context and flag, so it must not read them; its
            // first line is the tier name in the tier's color.
            item.appendHoverText(null, null, lines, null);
            assertEquals(Component.translatable("item.hollowmarch.nomads_pouch.tier_" + tier.name().toLowerCase()).withStyle(tier.color), lines.get(0));
        }
        assertFalse(player.getInventory().getItem(2).isEmpty());
        player.setGameMode(GameType.CREATIVE);
        // In creative mode opening leaves the stack whole. Ten diamond openings must give at least
        // one enchanted item and potions of more than one kind.
        for (int i = 0; i < 10; i++) assertEquals(1, use(player, new ItemStack(pouches.get(2).get())).getCount());
        assertTrue(player.getInventory().items.stream().anyMatch(s -> !s.getEnchantments().isEmpty()));
        var potions = player.getInventory().items.stream().filter(s -> s.is(Items.POTION)).toList();
        assertTrue(potions.stream().map(s -> s.get(DataComponents.POTION_CONTENTS)).distinct().count() > 1, potions::toString);
    }

    @Test
    void pouchLootThatDoesNotFitLandsAtThePlayer() {
        // Slots 1 to 35 are filled, so only slot 0, the hand slot, can free up when the pouch is
        // used. Loot must fill that slot, and what doesn't fit must drop as more than one item
        // entity.
        for (int i = 1; i < 36; i++) player.getInventory().items.set(i, new ItemStack(Items.DIAMOND_SWORD));
        use(player, new ItemStack(NOMADS_POUCH_DIAMOND.get()));
        assertFalse(player.getInventory().getItem(0).isEmpty());
        assertTrue(level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count() > 1);
    }

    @Test
    void pearl() {
        // The second level is ocean east of x 500, with a wall of water at x 512 from y 50 to 62.
        var sea = new ServerLevel(Level.OVERWORLD, level.registryAccess(), 7, p -> p.getX() > 500 ? OCEAN : PLAINS);
        fill(sea, new BlockPos(512, 50, -512), new BlockPos(512, 62, 512), WATER.defaultBlockState());
        for (var at : List.of(level, sea)) {
            var p = player(at, 0.5, 64, 0.5);
            // Holding use for 10 ticks and releasing plays the bass note; a second use followed by
            // 60 ticks decides the trip.
            var pearl = use(p, new ItemStack(PEARL_OF_THE_DEPTHS.get()));
            tick(at, 10);
            p.releaseUsingItem();
            assertTrue(at.playedSounds().contains(net.minecraft.sounds.SoundEvents.NOTE_BLOCK_BASS.value()));
            use(p, pearl);
            tick(at, 60);
            // Only in the sea level is the player sent. There the pearl takes one damage, no
            // message is given, and the player lands east of 500 at y 60 or above with water
            // breathing and dolphin's grace. On land the pearl instead shows the red not-found
            // message.
            boolean sent = at == sea;
            assertEquals(sent ? 1 : 0, pearl.getDamageValue());
            assertEquals(sent ? List.of() : List.of(Component.translatable("item.hollowmarch.pearl_of_the_depths.fail_not_found").withStyle(net.minecraft.ChatFormatting.RED)), p.messages());
            assertEquals(sent, p.getX() > 500 && p.getY() >= 60 && p.hasEffect(WATER_BREATHING) && p.hasEffect(DOLPHINS_GRACE));
        }
    }

    @Test
    void multitool() {
        var tool = use(player, new ItemStack(TRAVELERS_MULTITOOL.get()));
        var lit = CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, true);
        BlockPos pos = new BlockPos(0, 63, 2);
        // c holds pairs of before and after states: lit to unlit campfire, grass on its north face
        // left as grass, grass to path, log to stripped log, exposed to plain copper, waxed to
        // plain copper, and stone unchanged.
        var c = new ArrayList<>(List.of(lit, lit.setValue(CampfireBlock.LIT, false)));
        List.of(GRASS_BLOCK, GRASS_BLOCK, GRASS_BLOCK, DIRT_PATH, OAK_LOG, STRIPPED_OAK_LOG, EXPOSED_COPPER, COPPER_BLOCK,
                WAXED_COPPER_BLOCK, COPPER_BLOCK, STONE, STONE).forEach(b -> c.add(b.defaultBlockState()));
        for (int i = 0; i < c.size(); i += 2) {
            // Each start state must mine at speed 7 and drop with the tool.
            assertTrue(tool.getItem().getDestroySpeed(tool, c.get(i)) == 7 && tool.getItem().isCorrectToolForDrops(tool, c.get(i)));
            level.setBlock(pos, c.get(i), 3);
            player.gameMode.useItemOn(player, level, tool, MAIN_HAND, new BlockHitResult(Vec3.ZERO, i == 2 ? Direction.NORTH : Direction.UP, pos, false));
            assertEquals(c.get(i + 1), level.getBlockState(pos));
        }
        // Only the five pairs that change a block cost durability; the sideways grass and the
        // stone cost none.
        assertEquals(5, tool.getDamageValue());
        // Stone and snow bricks (a shovel block by the mod's own tag) need the right tool to drop.
        for (var block : List.of(STONE, HMBlocks.SNOW_BRICKS.get())) {
            // Each block is broken first by hand, then with the tool; only the tool's breaks drop,
            // and they add two damage, for 7 in all.
            for (var hand : List.of(ItemStack.EMPTY, tool)) {
                level.setBlock(pos, block.defaultBlockState(), 3);
                player.setItemInHand(MAIN_HAND, hand);
                player.gameMode.destroyBlock(pos);
            }
        }
        var drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
        assertEquals(List.of(STONE.asItem(), HMBlocks.SNOW_BRICKS.get().asItem()), drops);
        assertEquals(7, tool.getDamageValue());
    }

    @Test
    void wings() {
        // A stone block six blocks above this player's feet keeps the sun off it.
        var roofed = player(level, 9, 64, 9);
        level.setBlock(new BlockPos(9, 70, 9), STONE.defaultBlockState(), 3);
        var wings = new ItemStack(PHANTOM_WINGS.get());
        // Set to 430 damage, so the wings take exactly one more point during the night ticks
        // below.
        wings.setDamageValue(430);
        for (var p : List.of(player, roofed)) {
            p.setItemSlot(EquipmentSlot.CHEST, p == player ? wings : wings.copy());
            p.startFallFlying();
            p.setDeltaMovement(1, -1, 0);
        }
        tick(level, 1);
        Vec3 motion = player.getDeltaMovement();
        // One tick of flight turns motion (1, -1, 0) into exactly (0.99, -0.8, 0.0).
        assertEquals(List.of(0.99, -0.8, 0.0), List.of(motion.x, motion.y, motion.z));
        // In daylight the player under open sky burns and the roofed one does not.
        assertTrue(player.isOnFire() && !roofed.isOnFire());
        // At day time 14000, 20 ticks after the start the wings are at 431 damage and give night
        // vision; on the next tick the player stops gliding.
        level.setDayTime(14000);
        tick(level, 19);
        assertTrue(wings.getDamageValue() == 431 && player.hasEffect(NIGHT_VISION));
        tick(level, 1);
        assertFalse(player.isFallFlying());
        assertTrue(PHANTOM_WINGS.get().isValidRepairItem(wings, new ItemStack(Items.PHANTOM_MEMBRANE)));
    }
}
