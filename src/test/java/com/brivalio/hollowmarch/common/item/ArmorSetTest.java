/*
 * Checks armor set abilities fired by a key press. The test wears four pieces, clicks V one or
 * more times, then runs a client tick, and reads the server player's effects, messages and thrown
 * entities. The tests cover the lucky clover set's effects and cleansing, its cooldown shown in
 * whole seconds, the no-full-set message for mixed pieces, and the reaver and phantom sets' own
 * effects and cooldowns.
 */
package com.brivalio.hollowmarch.common.item;

import static com.brivalio.hollowmarch.core.registry.HMItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.TestHost;
import com.brivalio.hollowmarch.core.registry.HMEffects;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import org.junit.jupiter.api.Test;

class ArmorSetTest {
    final ServerLevel level = TestHost.level();
    final ServerPlayer player = TestHost.player(level, 0.5, 64, 0.5);

    @SafeVarargs
    final void wear(Supplier<Item>... pieces) {
        // Pieces are passed head to feet, in this slot order.
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) player.setItemSlot(slots[i], new ItemStack(pieces[i].get()));
    }

    void press(int times) {
        // The client's player is set to this server player, and all clicks are made before a
        // single client tick handles them.
        Minecraft.getInstance().player = player;
        for (int i = 0; i < times; i++) KeyMapping.click(InputConstants.getKey(InputConstants.KEY_V, 0));
        Minecraft.getInstance().tick();
    }

    Component said(String key, Object... args) { return Component.translatable("message.hollowmarch." + key, args); }

    @Test
    void keyPressActivatesLuckyCloverThatClearsHarmfulEffects() {
        wear(LUCKY_CLOVER_HELMET, LUCKY_CLOVER_CHESTPLATE, LUCKY_CLOVER_LEGGINGS, LUCKY_CLOVER_BOOTS);
        press(1);
        assertEquals(List.of(said("lucky_clover.activated")), player.messages());
        // Activation grants luck and dubious luck for 1200 ticks each.
        assertEquals(1200, player.getEffect(MobEffects.LUCK).getDuration());
        assertEquals(1200, player.getEffect(HMEffects.DUBIOUS_LUCK.getDelegate()).getDuration());
        // A harmful effect added afterwards is gone one tick later, while dubious luck is kept.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0));
        TestHost.tick(level, 1);
        assertFalse(player.hasEffect(MobEffects.POISON));
        assertTrue(player.hasEffect(HMEffects.DUBIOUS_LUCK.getDelegate()));
    }

    @Test
    void eachPressIsSentAndTheCooldownCountsDownInWholeSeconds() {
        wear(LUCKY_CLOVER_HELMET, LUCKY_CLOVER_CHESTPLATE, LUCKY_CLOVER_LEGGINGS, LUCKY_CLOVER_BOOTS);
        // Two clicks in one tick: the first activates and the second reports 180 seconds left.
        press(2);
        TestHost.tick(level, 130);
        press(1);
        // Ticking to 3599 ticks after activation leaves one second reported, and one more tick
        // lets the set activate again, so the cooldown is 3600 ticks.
        TestHost.tick(level, 3599 - 130);
        press(1);
        TestHost.tick(level, 1);
        press(1);
        assertEquals(List.of(said("lucky_clover.activated"), said("lucky_clover.cooldown", 180L),
                said("lucky_clover.cooldown", 173L), said("lucky_clover.cooldown", 1L), said("lucky_clover.activated")),
                player.messages());
    }

    @Test
    void otherSetsHaveTheirOwnCooldownAndMixedPiecesNone() {
        // With a reaver boot among clover pieces the press only reports that there is no full set.
        wear(LUCKY_CLOVER_HELMET, LUCKY_CLOVER_CHESTPLATE, LUCKY_CLOVER_LEGGINGS, REAVER_BOOTS);
        press(1);
        wear(REAVER_HELMET, REAVER_CHESTPLATE, REAVER_LEGGINGS, REAVER_BOOTS);
        // Two presses with the reaver set: the first throws a slowness potion and the second
        // reports 20 seconds of cooldown.
        press(2);
        ThrownPotion potion = (ThrownPotion) level.getAllEntities().stream().filter(e -> e instanceof ThrownPotion).findFirst().orElseThrow();
        assertEquals(new PotionContents(Potions.SLOWNESS), potion.getItem().get(DataComponents.POTION_CONTENTS));
        wear(PHANTOM_HELMET, PHANTOM_CHESTPLATE, PHANTOM_LEGGINGS, PHANTOM_BOOTS);
        press(1);
        assertEquals(400, player.getEffect(MobEffects.NIGHT_VISION).getDuration());
        MobEffectInstance speed = player.getEffect(MobEffects.MOVEMENT_SPEED);
        // The phantom set grants night vision and speed with amplifier 1, each for 400 ticks.
        assertEquals(List.of(400, 1), List.of(speed.getDuration(), speed.getAmplifier()));
        assertEquals(List.of(said("armor_set.no_full_set"), said("reaver.activated"), said("reaver.cooldown", 20L),
                said("phantom.activated")), player.messages());
    }
}
