/*
 * Sets an attacker on fire for three seconds when it hits a living entity that is blocking with
 * the Crimson Shield. It also plays a blaze sound and sprays flame and lava particles around the
 * attacker. The damage itself is left unchanged.
 */
package com.brivalio.hollowmarch.common.event;

import com.brivalio.hollowmarch.core.registry.HMItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "hollowmarch")
public class CrimsonShieldEvents {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        LivingEntity defender = event.getEntity();
        // Pairing isBlocking with getUseItem ties the effect to the item actually raised, not to a
        // shield held in the other hand.
        if (!defender.isBlocking()) return;

        ItemStack usedItem = defender.getUseItem();
        if (!usedItem.is(HMItems.CRIMSON_SHIELD.get())) return;

        // Using the direct entity excludes projectiles, since their direct entity is the
        // projectile, not a living attacker.
        Entity direct = event.getSource().getDirectEntity();
        if (!(direct instanceof LivingEntity attacker)) return;
        // A fire-immune attacker gets neither fire nor sound nor particles.
        if (attacker.fireImmune()) return;

        attacker.igniteForSeconds(3.0f);

        defender.level().playSound(null,
                defender.getX(), defender.getY(), defender.getZ(),
                SoundEvents.BLAZE_HURT, SoundSource.PLAYERS,
                0.8f, 1.1f);

        if (defender.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.FLAME,
                    attacker.getX(), attacker.getY() + 1.0, attacker.getZ(),
                    12, 0.25, 0.35, 0.25, 0.01);

            serverLevel.sendParticles(ParticleTypes.LAVA,
                    attacker.getX(), attacker.getY() + 0.8, attacker.getZ(),
                    4, 0.15, 0.15, 0.15, 0.0);
        }
    }
}
