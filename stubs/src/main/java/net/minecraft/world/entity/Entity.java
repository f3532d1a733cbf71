// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private int remainingFireTicks;
    private RemovalReason removalReason;
    protected final RandomSource random;
    public boolean hurtMarked;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = RandomSource.create(level == null ? 0L : level.random.nextLong());
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public void tick() {
        tickCount++;
        // Burning never hurts here; Minecraft's base tick deals 1 damage every 20 fire ticks and
        // burns off fire-immune entities 4 ticks at a time.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /**
     * Always 0.85 of the type's height; Minecraft lets a type set its own eye height, such as the
     * player's 1.62.
     */
    public double getEyeY() { return y + getBbHeight() * 0.85; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }

    public float getBbWidth() { return type.getWidth(); }

    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }

    public double distanceToSqr(Vec3 point) { return position().distanceToSqr(point); }

    public UUID getUUID() { return uuid; }

    public CompoundTag getPersistentData() { return persistentData; }

    public boolean fireImmune() { return type.fireImmune(); }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F));
    }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public boolean isOnFire() { return !fireImmune() && remainingFireTicks > 0; }

    public boolean isAlive() { return removalReason == null; }

    public boolean isRemoved() { return removalReason != null; }

    /**
     * Overwrites any earlier reason, whereas Minecraft keeps the first one.
     */
    public void remove(RemovalReason reason) { removalReason = reason; }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public boolean isSpectator() { return false; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public DamageSources damageSources() { return level.damageSources(); }

    public void gameEvent(Holder<GameEvent> event) {
        level.gameEvent(event, blockPosition(), GameEvent.Context.of(this, null));
    }

    /**
     * Ignores silence and passes no sound source, unlike Minecraft.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, null, volume, pitch);
    }

    public RandomSource getRandom() { return random; }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
