// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;
    private boolean fallFlying;
    private int fallFlyTicks;
    public int deathTime;
    public float yHeadRot;
    public float yHeadRotO;
    public float yBodyRot;
    public float yBodyRotO;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
    }

    /**
     * Gives only the base value; Minecraft's also applies modifiers, such as those from effects or
     * equipment.
     */
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getBaseValue(attribute); }

    @Override
    public void tick() {
        super.tick();
        if (isDeadOrDying()) tickDeath();
        activeEffects.values().removeIf(effect -> !effect.tick());
        updatingUsingItem();
        aiStep();
        updateFallFlying();
    }

    public void aiStep() {
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) {
        if (getHealth() > 0.0F) setHealth(getHealth() + amount);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    protected boolean isInvulnerableTo(DamageSource source) { return false; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isDeadOrDying() || isInvulnerableTo(source)) return false;
        // Posts only LivingDamageEvent.Pre on the raw amount; with NeoForge, Minecraft first posts
        // LivingIncomingDamageEvent and applies hurt cooldown, armour and absorption, then posts
        // LivingDamageEvent.Post and applies knockback.
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        setHealth(getHealth() - damage);
        if (isDeadOrDying() && !dead) die(source);
        return true;
    }

    /**
     * Only sets the flag; Minecraft's die also posts LivingDeathEvent and drops loot and
     * experience.
     */
    public void die(DamageSource source) { dead = true; }

    protected void dropExperience(Entity killer) {
        int reward = getBaseExperienceReward();
        // Minecraft drops only after a recent player hit and with the mob-loot rule on, splitting
        // the reward over several orbs.
        if (reward > 0) level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), reward));
    }

    protected int getBaseExperienceReward() { return 0; }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        // Lifts the entity even in mid-air; Minecraft keeps the vertical speed unless it is on the
        // ground.
        setDeltaMovement(motion.x / 2.0 - push.x, Math.min(0.4, motion.y / 2.0 + strength), motion.z / 2.0 - push.z);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any running instance; Minecraft merges with it, keeping the stronger or longer
        // effect, and may refuse it.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
            usingHand = hand;
        }
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public ItemStack getUseItem() { return useItem; }

    public InteractionHand getUsedItemHand() { return usingHand; }

    private void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usingHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        if (--useItemRemaining == 0 && !level().isClientSide) {
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            if (result != useItem) setItemInHand(usingHand, result);
            stopUsingItem();
        }
    }

    public void releaseUsingItem() {
        if (isUsingItem()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isBlocking() {
        if (!isUsingItem() || useItem.getItem().getUseAnimation(useItem) != UseAnim.BLOCK) return false;
        return useItem.getItem().getUseDuration(useItem, this) - useItemRemaining >= 5;
    }

    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EAT, null, 1.0F, 1.0F);
        food.consume(1, this);
        return food;
    }

    public boolean isFallFlying() { return fallFlying; }

    protected void setFallFlying(boolean flying) {
        fallFlying = flying;
        fallFlyTicks = 0;
    }

    private void updateFallFlying() {
        if (!fallFlying) return;
        ItemStack chest = getItemBySlot(EquipmentSlot.CHEST);
        boolean flying = chest.getItem() instanceof ElytraItem elytra && elytra.canElytraFly(chest, this)
                && elytra.elytraFlightTick(chest, this, fallFlyTicks);
        if (flying) fallFlyTicks++;
        else setFallFlying(false);
    }

    public void setYHeadRot(float rot) { yHeadRot = rot; }

    /**
     * Minecraft ray-clips instead and also returns false beyond 128 blocks or across levels.
     */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = new Vec3(getX(), getEyeY(), getZ());
        Vec3 to = new Vec3(other.getX(), other.getEyeY(), other.getZ());
        int steps = (int) Math.ceil(from.distanceToSqr(to) > 0 ? Math.sqrt(from.distanceToSqr(to)) * 4 : 1);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.add(to.subtract(from).scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty()) return false;
        }
        return true;
    }
}
