/*
 * Elytra with extra server-side behaviour on every flight tick. It spends durability every 20
 * flight ticks and emits the glide game event every 10 ticks. It also applies night-time vision,
 * daytime burning and motion damping through applyPhantomEffects and tuneFlightPhysics. It always
 * returns true, so the glide continues.
 */
package com.brivalio.hollowmarch.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class PhantomWingsItem extends ElytraItem {

    /**
     * Horizontal speed is multiplied by this on each server flight tick, so over 20 ticks it alone
     * leaves about 0.99^20 ≈ 82% of the speed.
     */
    private static final double HORIZONTAL_SPEED_MULTIPLIER = 0.99D;
    /**
     * Applied only to downward motion each tick, slowing the fall; upward motion is left
     * unchanged.
     */
    private static final double FALL_SPEED_MULTIPLIER = 0.8D;
    private static final int NIGHT_VISION_DURATION = 240;
    /**
     * Night vision is renewed to 240 ticks once it drops to 220 or less. It therefore stays
     * between 220 and 240 ticks, above the 200-tick point where night vision starts to flicker.
     */
    private static final int NIGHT_VISION_REFRESH_THRESHOLD = 220;

    public PhantomWingsItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.level().isClientSide) {
            // The check uses the next tick count: flightTicks 19 gives 20, which both damages the
            // wings and emits the event, while 9 gives 10 and only emits the event.
            int nextFlightTick = flightTicks + 1;

            if (nextFlightTick % 10 == 0) {
                if (nextFlightTick % 20 == 0) {
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }

                entity.gameEvent(GameEvent.ELYTRA_GLIDE);
            }

            applyPhantomEffects(entity);
            tuneFlightPhysics(entity);
        }

        // Keep vanilla Elytra glide/fall logic by returning true.
        return true;
    }

    private void applyPhantomEffects(LivingEntity entity) {
        if (!(entity.level() instanceof ServerLevel level)) {
            return;
        }

        if (entity instanceof Player player && !level.isDay()) {
            MobEffectInstance current = player.getEffect(MobEffects.NIGHT_VISION);
            if (current == null || current.getDuration() <= NIGHT_VISION_REFRESH_THRESHOLD) {
                // The effect is ambient, with no particles and no icon.
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, NIGHT_VISION_DURATION, 0, true, false, false));
            }
        }

        // At daytime in the overworld under open sky, the wearer is set alight for 4 seconds.
        // Because this runs each flight tick, the fire is renewed for as long as all three
        // conditions hold.
        if (level.dimension() == Level.OVERWORLD
                && level.isDay()
                && level.canSeeSky(entity.blockPosition())) {
            entity.igniteForSeconds(4.0F);
        }
    }

    private void tuneFlightPhysics(LivingEntity entity) {
        Vec3 motion = entity.getDeltaMovement();
        double newX = motion.x * HORIZONTAL_SPEED_MULTIPLIER;
        double newZ = motion.z * HORIZONTAL_SPEED_MULTIPLIER;
        double newY = motion.y;

        if (motion.y < 0.0D) {
            newY = motion.y * FALL_SPEED_MULTIPLIER;
        }

        entity.setDeltaMovement(newX, newY, newZ);
        // Marking the entity makes the server send the changed velocity to the client, which would
        // otherwise keep its own motion.
        entity.hurtMarked = true;
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        // Only phantom membrane repairs the wings.
        return repairCandidate.is(Items.PHANTOM_MEMBRANE);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.hollowmarch.phantom_wings.tooltip2").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hollowmarch.phantom_wings.tooltip3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
