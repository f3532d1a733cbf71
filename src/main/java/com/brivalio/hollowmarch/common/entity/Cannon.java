/*
 * Turret-like hostile mob that strolls at random and, on the server, runs its own ranged attack
 * from tick() instead of through an attack goal. Once a visible target is between 1 and 32 blocks
 * away and the cooldown has run out, it starts a 20-tick fire sequence that launches small
 * fireballs: usually one, and one time in ten a three-shot burst. The firing flag, tick counters
 * and burst flag are shared by tick(), startFireSequence() and resetFiringState(), and they also
 * steer the GeckoLib controller. That controller holds back its walk/idle choice while the cannon
 * is firing or dying, so the triggered animations can play. Death is stretched to 20 ticks by both
 * tick() and the overridden tickDeath().
 */
package com.brivalio.hollowmarch.common.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Cannon extends Monster implements GeoEntity {

    private static final RawAnimation IDLE        = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK        = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation FIRE        = RawAnimation.begin().thenPlay("fire");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("death");
    /**
     * Set on the first dying server tick, so the death animation is triggered and navigation
     * stopped only once; deathAnimationTicks then counts the ticks since that moment.
     */
    private boolean dyingAnimationStarted = false;
    private int deathAnimationTicks = 0;
    /**
     * Shared by tick() and tickDeath(): the cannon stays in the world this many ticks after dying
     * before it drops experience and is removed.
     */
    private static final int DEATH_ANIMATION_TOTAL_TICKS = 20;

    /**
     * Ticks between the starts of two fire sequences; a lucky burst adds 15, giving 65.
     */
    private static final int ATTACK_COOLDOWN = 50;
    /**
     * Tick of the sequence on which the first shot leaves, which gives the fire animation a short
     * wind-up before the projectile appears.
     */
    private static final int FIRE_DELAY_TICKS = 6;
    private static final int FIRE_ANIMATION_TOTAL_TICKS = 20;

    /**
     * Burst shots follow every BURST_GAP_TICKS after the first, so a burst fires on ticks 6, 10
     * and 14, all before the sequence ends on tick 20.
     */
    private static final int BURST_SHOTS = 3;
    private static final int BURST_GAP_TICKS = 4;

    /**
     * Squared distances, so a sequence starts only when the target is between 1 and 32 blocks
     * away; 32 matches the follow range set in createAttributes().
     */
    private static final double MIN_ATTACK_DISTANCE_SQ = 1.0D;
    private static final double MAX_ATTACK_DISTANCE_SQ = 32.0D * 32.0D;
    /**
     * Length of the normalized velocity vector given to each fireball, in blocks per tick.
     */
    private static final double FIREBALL_SPEED_MULTIPLIER = 2.5D;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    private int attackCooldown = 0;
    private int fireAnimationTicks = 0;
    private boolean firing = false;
    private boolean luckyBurst = false;
    private int shotsFiredInCurrentCycle = 0;
    /**
     * Tick of the current sequence on which the next burst shot is due; it is put back to
     * FIRE_DELAY_TICKS at every start and every reset.
     */
    private int nextShotTick = FIRE_DELAY_TICKS;

    public Cannon(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 8;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.14D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D)
                .add(Attributes.ARMOR, 4.0D);
    }

    /**
     * No attack goal is registered. The target selectors only choose whom tick() shoots at: first
     * whoever hurt the cannon, then the nearest player it can see.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();

        // While dying on the server, tick() returns here for the first DEATH_ANIMATION_TOTAL_TICKS
        // ticks, so no targeting or shooting runs during the death animation.
        if (!this.level().isClientSide && this.isDeadOrDying()) {
            if (!this.dyingAnimationStarted) {
                this.dyingAnimationStarted = true;
                this.deathAnimationTicks = 0; // Reset just in case
                this.triggerAnim("main_controller", "death_trigger");
                this.getNavigation().stop();
            }
            this.deathAnimationTicks++;
            if (this.deathAnimationTicks <= DEATH_ANIMATION_TOTAL_TICKS) {
                return;
            }
        }

        if (this.level().isClientSide) {
            return;
        }

        // The cooldown counts down on every live server tick, including during a sequence. A
        // cooldown of 50 set at the start therefore lets the next sequence begin 50 ticks after
        // this one began, which is 30 ticks after a 20-tick sequence ends.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        LivingEntity target = this.getTarget();
        // Losing the target mid-sequence cancels the remaining shots, but the cooldown set at the
        // start is kept.
        if (target == null || !target.isAlive()) {
            this.resetFiringState();
            return;
        }

        double distSq = this.distanceToSqr(target);

        // While firing, the cannon stops moving and turns toward the target each tick, so every
        // shot aims at the target's current position.
        if (this.firing) {
            this.getNavigation().stop();
            this.faceTarget(target);
            this.fireAnimationTicks++;

            if (this.luckyBurst) {
                if (this.shotsFiredInCurrentCycle < BURST_SHOTS && this.fireAnimationTicks >= this.nextShotTick) {
                    this.faceTarget(target);
                    this.shootFireballAt(target);
                    this.shotsFiredInCurrentCycle++;
                    this.nextShotTick += BURST_GAP_TICKS;
                }
            } else {
                // shotsFiredInCurrentCycle doubles as a done flag here, so a normal sequence fires
                // exactly one fireball, on tick 6.
                if (this.shotsFiredInCurrentCycle == 0 && this.fireAnimationTicks >= FIRE_DELAY_TICKS) {
                    this.faceTarget(target);
                    this.shootFireballAt(target);
                    this.shotsFiredInCurrentCycle = 1;
                }
            }

            // Both modes end after 20 ticks whatever the distance or sight; the next sequence then
            // waits only on the cooldown.
            if (this.fireAnimationTicks >= FIRE_ANIMATION_TOTAL_TICKS) {
                this.resetFiringState();
            }
            return;
        }

        this.getLookControl().setLookAt(target, 30.0F, 30.0F);
        this.faceTarget(target);

        // Range and line of sight are checked only at the start, so a sequence that has begun
        // keeps firing even if the target moves out of range or behind cover.
        if (distSq >= MIN_ATTACK_DISTANCE_SQ && distSq <= MAX_ATTACK_DISTANCE_SQ && this.hasLineOfSight(target) && this.attackCooldown <= 0) {
            this.startFireSequence();
        }
    }

    private void startFireSequence() {
        this.getNavigation().stop();
        this.firing = true;
        this.fireAnimationTicks = 0;
        this.shotsFiredInCurrentCycle = 0;
        this.nextShotTick = FIRE_DELAY_TICKS;
        // One chance in ten (nextInt(10) returning 0) of a three-shot burst.
        this.luckyBurst = this.getRandom().nextInt(10) == 0;
        this.attackCooldown = this.luckyBurst ? ATTACK_COOLDOWN + 15 : ATTACK_COOLDOWN;
        // The controller's fire_trigger plays this animation; its predicate leaves it in place for
        // as long as firing is true.
        this.triggerAnim("main_controller", "fire_trigger");
    }

    private void resetFiringState() {
        this.firing = false;
        this.luckyBurst = false;
        this.fireAnimationTicks = 0;
        this.shotsFiredInCurrentCycle = 0;
        this.nextShotTick = FIRE_DELAY_TICKS;
    }

    /**
     * Converts the horizontal offset into Minecraft yaw, where 0 faces +Z. For a target straight
     * along +Z, atan2(1, 0) is 90 degrees, and subtracting 90 gives 0. Body, head and their
     * previous-tick values are all overwritten, so the turn is instant and not eased in.
     */
    private void faceTarget(LivingEntity target) {
        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        float targetYaw = (float)(Mth.atan2(dz, dx) * (180.0F / Math.PI)) - 90.0F;

        this.setYRot(targetYaw);
        this.setYHeadRot(targetYaw);
        this.yHeadRot = targetYaw;
        this.yHeadRotO = targetYaw;
        this.yBodyRot = targetYaw;
        this.yBodyRotO = targetYaw;
    }

    private void shootFireballAt(LivingEntity target) {
        float yawRad = this.getYRot() * ((float)Math.PI / 180F);
        double forwardOffset = 0.9D;
        // Spawns the fireball 0.9 blocks ahead along the facing direction using yaw's forward
        // vector (-sin, cos). With yaw 0 that is 0.9 blocks toward +Z and 0.55 blocks above the
        // feet.
        double spawnX = this.getX() - Mth.sin(yawRad) * forwardOffset;
        double spawnY = this.getY() + 0.55D;
        double spawnZ = this.getZ() + Mth.cos(yawRad) * forwardOffset;

        double dx = target.getX() - spawnX;
        double dz = target.getZ() - spawnZ;
        // Aims at 28% of the target's height, about 0.5 blocks above the feet of a 1.8-block-tall
        // player. The vector is then normalized, so the speed stays at 2.5 at any distance.
        double dy = target.getY() + target.getBbHeight() * 0.28D - spawnY;
        Vec3 velocity = new Vec3(dx, dy, dz).normalize().scale(FIREBALL_SPEED_MULTIPLIER);

        SmallFireball fireball = new SmallFireball(this.level(), spawnX, spawnY, spawnZ, velocity);
        fireball.setOwner(this);
        fireball.setPos(spawnX, spawnY, spawnZ);

        this.level().addFreshEntity(fireball);
        // Lucky bursts play the blaze shoot sound at a lower pitch.
        this.playSound(SoundEvents.BLAZE_SHOOT, 1.0F, this.luckyBurst ? 0.85F : 1.0F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Animation transitions take 2 ticks. While the cannon is dying or firing, the predicate
        // sets nothing and continues, leaving the triggered death or fire animation in place.
        // Otherwise it walks when horizontal speed squared exceeds 0.0001 (0.01 blocks per tick)
        // or a path is still being followed, and idles when neither holds.
        controllers.add(new AnimationController<>(this, "main_controller", 2, state -> {
            if (this.isDeadOrDying()) {
                return PlayState.CONTINUE;
            }

            if (this.firing) {
                return PlayState.CONTINUE;
            }

            double horizontalSpeed = this.getDeltaMovement().horizontalDistanceSqr();
            if (horizontalSpeed > 0.0001D || !this.getNavigation().isDone()) {
                state.setAnimation(WALK);
            } else {
                state.setAnimation(IDLE);
            }
            return PlayState.CONTINUE;
        }).triggerableAnim("fire_trigger", FIRE).triggerableAnim("death_trigger", DEATH));
    }

    /**
     * Replaces the inherited death handling: experience is dropped and the entity removed once
     * deathTime reaches 20, matching the death-animation length used in tick().
     */
    @Override
    protected void tickDeath() {
        this.deathTime++;
        if (this.deathTime >= DEATH_ANIMATION_TOTAL_TICKS) {
            this.dropExperience(this);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
