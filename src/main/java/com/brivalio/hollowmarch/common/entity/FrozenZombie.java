package com.brivalio.hollowmarch.common.entity;

import com.brivalio.hollowmarch.common.entity.projectile.FrozenSnowball;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * Zombie that also throws snowballs at targets it cannot reach in melee.
 */
public class FrozenZombie extends Zombie implements RangedAttackMob {
    private int rangedAttackCooldown = 0;

    public FrozenZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected boolean isSunBurnTick() {
        return false; // Never burns in sunlight
    }

    @Override
    public void tick() {
        super.tick();
        LivingEntity target = this.getTarget();
        if (target != null && target.isAlive()) {
            double distSq = this.distanceToSqr(target);
            // A squared distance of 12 is about 3.46 blocks. The counter only moves while the target
            // is beyond that. It is tested before decrementing, so the first throw is immediate and
            // the next comes on the 61st far-range tick.
            if (distSq > 12.0 && rangedAttackCooldown-- <= 0) {
                rangedAttackCooldown = 60; // 3 seconds cooldown (at 20 ticks/sec)
                this.performRangedAttack(target, 1.0F);
            }
        }
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        FrozenSnowball snowball = new FrozenSnowball(this.level(), this);
        
        double dx = target.getX() - this.getX();
        // Aims at the target's eyes, measured from the snowball's spawn height.
        double dy = target.getEyeY() - snowball.getY();
        double dz = target.getZ() - this.getZ();
        
        // Speed 1.6, inaccuracy 12.0
        snowball.shoot(dx, dy, dz, 1.6F, 12.0F);

        this.level().addFreshEntity(snowball);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D);
    }
}
