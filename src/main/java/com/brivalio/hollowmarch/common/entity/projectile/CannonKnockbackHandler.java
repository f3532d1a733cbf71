/*
 * Adds 4 bonus damage and a shove when a small fireball owned by a Cannon hurts a living entity.
 * The shove points horizontally away from the cannon's position, plus a small upward lift.
 */
package com.brivalio.hollowmarch.common.entity.projectile;

import com.brivalio.hollowmarch.common.entity.Cannon;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "hollowmarch")
public class CannonKnockbackHandler {

    @SubscribeEvent
    public static void onHurt(LivingDamageEvent.Pre event) {
        if (!(event.getSource().getDirectEntity() instanceof SmallFireball fireball)) return;
        if (!(fireball.getOwner() instanceof Cannon cannon)) return;

        LivingEntity target = event.getEntity();

        double dx = target.getX() - cannon.getX();
        double dz = target.getZ() - cannon.getZ();

        double dist = Math.sqrt(dx * dx + dz * dz);
        // A target almost directly above or below the cannon has no usable horizontal direction,
        // so it is skipped rather than dividing by a near-zero distance.
        if (dist < 0.0001) return;

        // normalize direction
        dx /= dist;
        dz /= dist;

        double strength = 1.5;

        event.setNewDamage(event.getNewDamage() + 4.0F);

        // Example: with the target 3 blocks east of the cannon, dx becomes 1 and dz 0, so the push
        // is 1.5 east and 0.35 up.
        target.push(
                dx * strength,
                0.35,
                dz * strength
        );

        target.hurtMarked = true;
    }
}
