// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) { this.owner = owner; }

    public Entity getOwner() { return owner; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy);
        setDeltaMovement(dir.scale(velocity));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0;
        // The shooter's own motion is not added to the shot here, unlike Minecraft.
        shoot(-Math.sin(yRot * rad) * Math.cos(xRot * rad), -Math.sin((xRot + roll) * rad),
                Math.cos(yRot * rad) * Math.cos(xRot * rad), velocity, inaccuracy);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(motion.length() * 4));
        HitResult hit = null;
        // Hits come from sampled points about a quarter block apart, each tested with a 0.3 box;
        // Minecraft sweeps the whole bounding box along the move.
        for (int i = 1; i <= steps && hit == null; i++) {
            Vec3 p = from.add(motion.scale(i / (double) steps));
            List<LivingEntity> targets = level().getEntitiesOfClass(LivingEntity.class, new net.minecraft.world.phys.AABB(p.x, p.y, p.z, p.x, p.y, p.z).inflate(0.3), e -> e != owner && e.isAlive());
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!targets.isEmpty()) {
                hit = new EntityHitResult(targets.get(0));
            } else if (!level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty()) {
                hit = new BlockHitResult(p, net.minecraft.core.Direction.UP, pos, false);
            }
        }
        if (hit != null) onHit(hit);
        setPos(from.x + motion.x, from.y + motion.y, from.z + motion.z);
        setDeltaMovement(afterMove(motion));
    }

    protected Vec3 afterMove(Vec3 motion) { return motion; }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
