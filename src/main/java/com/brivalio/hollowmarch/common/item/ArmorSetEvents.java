/*
 * Implements full-armor-set abilities and the Lucky Clover set's passive effect. tryActivate finds
 * the first full set worn, checking Lucky Clover, then Reaver, then Phantom, and triggers that
 * set's ability. Each ability reads a per-player cooldown stored as an absolute game-time tick in
 * persistent data. If it is still cooling, it reports the remaining seconds; otherwise it applies
 * its effect, stores now plus the cooldown, and shows an action-bar message. Separately, a
 * server-side player tick strips every harmful effect from anyone wearing the full Lucky Clover
 * set.
 */
package com.brivalio.hollowmarch.common.item;

import com.brivalio.hollowmarch.core.registry.HMEffects;
import com.brivalio.hollowmarch.core.registry.HMItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "hollowmarch")
public class ArmorSetEvents {

    /**
     * Persistent-data keys holding the tick at which each ability becomes usable again. A missing
     * key reads as 0, so a player who never activated an ability can use it at once.
     */
    private static final String TAG_LUCKY_CLOVER_COOLDOWN = "hmLuckyCloverActiveCooldown";
    private static final String TAG_PHANTOM_COOLDOWN = "hmPhantomActiveCooldown";
    private static final String TAG_REAVER_COOLDOWN = "hmReaverActiveCooldown";

    /**
     * Times are in ticks, 20 per second: Lucky Clover effects last 60 s with a 180 s cooldown, and
     * Phantom effects last 20 s with a 60 s cooldown.
     */
    private static final int LUCKY_CLOVER_DURATION = 1200;
    private static final int LUCKY_CLOVER_COOLDOWN = 3600;

    private static final int PHANTOM_DURATION = 400;
    private static final int PHANTOM_COOLDOWN = 1200;

    /**
     * Reaver has no lasting effect, only a 20 s cooldown.
     */
    private static final int REAVER_COOLDOWN = 400;

    /**
     * All four armor slots must hold this set's pieces; any other item or an empty slot fails the
     * check. The Phantom and Reaver checks below follow the same rule.
     */
    public static boolean hasLuckyCloverSet(Player player) {
        ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legs = player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack feet = player.getItemBySlot(EquipmentSlot.FEET);

        return head.is(HMItems.LUCKY_CLOVER_HELMET.get())
                && chest.is(HMItems.LUCKY_CLOVER_CHESTPLATE.get())
                && legs.is(HMItems.LUCKY_CLOVER_LEGGINGS.get())
                && feet.is(HMItems.LUCKY_CLOVER_BOOTS.get());
    }

    public static boolean hasPhantomSet(Player player) {
        ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legs = player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack feet = player.getItemBySlot(EquipmentSlot.FEET);

        return head.is(HMItems.PHANTOM_HELMET.get())
                && chest.is(HMItems.PHANTOM_CHESTPLATE.get())
                && legs.is(HMItems.PHANTOM_LEGGINGS.get())
                && feet.is(HMItems.PHANTOM_BOOTS.get());
    }

    public static boolean hasReaverSet(Player player) {
        ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legs = player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack feet = player.getItemBySlot(EquipmentSlot.FEET);

        return head.is(HMItems.REAVER_HELMET.get())
                && chest.is(HMItems.REAVER_CHESTPLATE.get())
                && legs.is(HMItems.REAVER_LEGGINGS.get())
                && feet.is(HMItems.REAVER_BOOTS.get());
    }

    public static void tryActivate(ServerPlayer player) {
        // Checks run in this order and the first match returns, so at most one ability fires per
        // call.
        if (hasLuckyCloverSet(player)) {
            activateLuckyClover(player);
            return;
        }

        if (hasReaverSet(player)) {
            activateReaver(player);
            return;
        }

        if (hasPhantomSet(player)) {
            activatePhantom(player);
            return;
        }

        // The true flag shows the message on the action bar rather than in chat.
        player.displayClientMessage(Component.translatable("message.hollowmarch.armor_set.no_full_set"), true);
    }

    private static void activateReaver(ServerPlayer player) {
        long now = player.level().getGameTime();
        long cooldownUntil = player.getPersistentData().getLong(TAG_REAVER_COOLDOWN);

        if (now < cooldownUntil) {
            // Remaining ticks become whole seconds, rounded down but never below 1. With 35 ticks
            // left this gives 1; with 10 left, 0 is raised to 1, so the message never says 0
            // seconds.
            long sec = Math.max(1, (cooldownUntil - now) / 20);
            player.displayClientMessage(
                    Component.translatable("message.hollowmarch.reaver.cooldown", sec),
                    true
            );
            return;
        }

        ThrownPotion potion = new ThrownPotion(player.level(), player);
        potion.setItem(PotionContents.createItemStack(Items.SPLASH_POTION, Potions.SLOWNESS));

        // Launches a slowness splash potion along the player's view. The -20 offset tilts the
        // pitch upward, 0.75 is the speed and 1.0 the inaccuracy.
        potion.shootFromRotation(
                player,
                player.getXRot(),
                player.getYRot(),
                -20.0f,
                0.75f,
                1.0f
        );

        player.level().addFreshEntity(potion);

        // Example: activating at tick 10000 makes the ability usable again at tick 10400.
        player.getPersistentData().putLong(TAG_REAVER_COOLDOWN, now + REAVER_COOLDOWN);
        player.displayClientMessage(Component.translatable("message.hollowmarch.reaver.activated"), true);
    }

    private static void activateLuckyClover(ServerPlayer player) {
        long now = player.level().getGameTime();
        long cooldownUntil = player.getPersistentData().getLong(TAG_LUCKY_CLOVER_COOLDOWN);

        if (now < cooldownUntil) {
            long sec = Math.max(1, (cooldownUntil - now) / 20);
            player.displayClientMessage(
                    Component.translatable("message.hollowmarch.lucky_clover.cooldown", sec),
                    true
            );
            return;
        }

        // Amplifier 0 is level I. The flags mean not ambient, particles shown and icon shown.
        player.addEffect(new MobEffectInstance(
                MobEffects.LUCK,
                LUCKY_CLOVER_DURATION,
                0,
                false,
                true,
                true
        ));

        // The mod's own effect is applied alongside Luck for the same 1200 ticks.
        player.addEffect(new MobEffectInstance(
                HMEffects.DUBIOUS_LUCK.getDelegate(),
                LUCKY_CLOVER_DURATION,
                0,
                false,
                true,
                true
        ));

        player.getPersistentData().putLong(TAG_LUCKY_CLOVER_COOLDOWN, now + LUCKY_CLOVER_COOLDOWN);
        player.displayClientMessage(Component.translatable("message.hollowmarch.lucky_clover.activated"), true);
    }

    private static void activatePhantom(ServerPlayer player) {
        long now = player.level().getGameTime();
        long cooldownUntil = player.getPersistentData().getLong(TAG_PHANTOM_COOLDOWN);

        if (now < cooldownUntil) {
            long sec = Math.max(1, (cooldownUntil - now) / 20);
            player.displayClientMessage(
                    Component.translatable("message.hollowmarch.phantom.cooldown", sec),
                    true
            );
            return;
        }

        player.addEffect(new MobEffectInstance(
                MobEffects.NIGHT_VISION,
                PHANTOM_DURATION,
                0,
                false,
                true,
                true
        ));

        // Amplifier 1 gives Speed II.
        player.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SPEED,
                PHANTOM_DURATION,
                1,
                false,
                true,
                true
        ));

        player.getPersistentData().putLong(TAG_PHANTOM_COOLDOWN, now + PHANTOM_COOLDOWN);
        player.displayClientMessage(Component.translatable("message.hollowmarch.phantom.activated"), true);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide) return;

        Player player = event.getEntity();
        // This runs every tick, so any harmful effect is removed as soon as it appears for as long
        // as the full set is worn.
        if (!hasLuckyCloverSet(player)) return;

        // Harmful effects are gathered first and removed in a second loop. Removing while
        // iterating getActiveEffects would modify the collection being iterated.
        List<MobEffectInstance> harmful = new ArrayList<>();

        for (MobEffectInstance instance : player.getActiveEffects()) {
            if (instance.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                harmful.add(instance);
            }
        }

        for (MobEffectInstance instance : harmful) {
            player.removeEffect(instance.getEffect());
        }
    }
}
