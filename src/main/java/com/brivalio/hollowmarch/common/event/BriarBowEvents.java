/*
 * Gives arrows carrying the hollowmarch_briar_arrow persistent flag a chance to heal their
 * shooter. Each time such an arrow damages a living entity, there is a one-in-four chance the
 * shooter heals 2 health. On a server level this also shows heart particles and plays a chime at
 * the shooter.
 */
package com.brivalio.hollowmarch.common.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "hollowmarch")
public class BriarBowEvents {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        if (!(event.getSource().getDirectEntity() instanceof AbstractArrow arrow)) return;
        if (!arrow.getPersistentData().getBoolean("hollowmarch_briar_arrow")) return;

        // Only a living owner can be healed; arrows with no owner or a non-living owner do
        // nothing.
        if (!(arrow.getOwner() instanceof LivingEntity attacker)) return;

        // The roll and the healing run only on the server side.
        if (arrow.level().isClientSide) return;

        // nextFloat returns a value in [0, 1), so only values below 0.25 continue, giving a 25%
        // chance.
        if (arrow.level().random.nextFloat() >= 0.25f) return;

        attacker.heal(2.0F);

        if (arrow.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.HEART,
                    attacker.getX(),
                    attacker.getY() + 1.0,
                    attacker.getZ(),
                    2,
                    0.2, 0.2, 0.2,
                    0.0
            );

            serverLevel.playSound(
                    null,
                    attacker.getX(),
                    attacker.getY(),
                    attacker.getZ(),
                    SoundEvents.ALLAY_ITEM_GIVEN,
                    SoundSource.PLAYERS,
                    0.7f,
                    1.15f
            );
        }
    }
}
