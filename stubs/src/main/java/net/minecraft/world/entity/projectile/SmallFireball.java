// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, double x, double y, double z, Vec3 movement) {
        this(EntityType.SMALL_FIREBALL, level);
        setPos(x, y, z);
        setDeltaMovement(movement.normalize().scale(0.1));
    }

    @Override
    protected Vec3 afterMove(Vec3 motion) { return motion.add(motion.normalize().scale(0.1)).scale(0.95); }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        if (target.hurt(damageSources().fireball(this, getOwner()), 5.0F) && !target.fireImmune()) target.igniteForSeconds(5.0F);
    }

    /**
     * Block hits only discard the fireball here, while Minecraft's small fireball also sets fire
     * beside the block it hits when mob griefing allows.
     */
    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        discard();
    }
}
