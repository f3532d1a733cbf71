/*
 * Defines a snowball projectile that deals 3 damage to any living entity it strikes and knocks
 * that entity away from its thrower. It is discarded on the server after any hit, whether an
 * entity or a block.
 */
package com.brivalio.hollowmarch.common.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class FrozenSnowball extends ThrowableItemProjectile {
    public FrozenSnowball(EntityType<? extends FrozenSnowball> type, Level level) {
        super(type, level);
    }

    /**
     * Uses the vanilla snowball entity type and records the shooter as owner, which the hit logic
     * needs for damage credit and knockback direction.
     */
    public FrozenSnowball(Level level, LivingEntity shooter) {
        super(EntityType.SNOWBALL, shooter, level);
        this.setOwner(shooter);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.SNOWBALL;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (result.getEntity() instanceof LivingEntity livingEntity) {
            Entity owner = this.getOwner();
            // With an owner, the damage is credited to the thrower and knockback is applied. An
            // ownerless snowball deals generic damage with no knockback.
            if (owner != null) {
                livingEntity.hurt(this.damageSources().thrown(this, owner), 3.0F);
                // The direction passed is from the target toward the owner; vanilla knockback
                // pushes opposite to it, so the target is driven away from the thrower.
                livingEntity.knockback(1.5, owner.getX() - livingEntity.getX(), owner.getZ() - livingEntity.getZ());
            } else {
                livingEntity.hurt(this.damageSources().generic(), 3.0F);
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Like a plain snowball, it breaks on whatever it hits.
        if (!this.level().isClientSide) {
            this.discard();
        }
    }
}
