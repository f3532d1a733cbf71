// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        int damage = (int) Math.ceil(Math.min(getDeltaMovement().length() * 2.0, Integer.MAX_VALUE));
        result.getEntity().hurt(damageSources().arrow(this, getOwner()), damage);
    }

    @Override
    protected Vec3 afterMove(Vec3 motion) { return motion.scale(0.99).add(0, -0.05, 0); }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Arrows vanish on any hit here; in Minecraft they stick in blocks.
        discard();
    }
}
