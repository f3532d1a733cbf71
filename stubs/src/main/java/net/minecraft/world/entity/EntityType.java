// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    /**
     * This and the other plain-Monster types build a bare Monster, not Minecraft's own class such
     * as ZombifiedPiglin, Piglin or Blaze.
     */
    public static final EntityType<Monster> ZOMBIFIED_PIGLIN = register("zombified_piglin", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F).fireImmune());
    public static final EntityType<Monster> PIGLIN = register("piglin", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Monster> PIGLIN_BRUTE = register("piglin_brute", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    /**
     * Minecraft's Hoglin is an Animal, not a Monster.
     */
    public static final EntityType<Monster> HOGLIN = register("hoglin", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(1.3965F, 1.4F));
    public static final EntityType<Monster> ZOGLIN = register("zoglin", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(1.3965F, 1.4F).fireImmune());
    public static final EntityType<Monster> BLAZE = register("blaze", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.8F).fireImmune());
    public static final EntityType<Monster> WITHER_SKELETON = register("wither_skeleton", Builder.<Monster>of(Monster::new, MobCategory.MONSTER).sized(0.7F, 2.4F).fireImmune());
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", Builder.<MagmaCube>of(MagmaCube::new, MobCategory.MONSTER).sized(0.52F, 0.52F).fireImmune());
    /**
     * These four types build a bare Animal, not Minecraft's Parrot, Llama, Pig or Camel.
     */
    public static final EntityType<Animal> PARROT = register("parrot", Builder.<Animal>of(Animal::new, MobCategory.CREATURE).sized(0.5F, 0.9F));
    public static final EntityType<Animal> LLAMA = register("llama", Builder.<Animal>of(Animal::new, MobCategory.CREATURE).sized(0.9F, 1.87F));
    public static final EntityType<Animal> PIG = register("pig", Builder.<Animal>of(Animal::new, MobCategory.CREATURE).sized(0.9F, 0.9F));
    public static final EntityType<Animal> CAMEL = register("camel", Builder.<Animal>of(Animal::new, MobCategory.CREATURE).sized(1.7F, 2.375F));
    public static final EntityType<Snowball> SNOWBALL = register("snowball", Builder.<Snowball>of(Snowball::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball", Builder.<SmallFireball>of(SmallFireball::new, MobCategory.MISC).sized(0.3125F, 0.3125F));
    public static final EntityType<ThrownPotion> POTION = register("potion", Builder.<ThrownPotion>of(ThrownPotion::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));

    private final EntityFactory<T> factory;
    /**
     * Stored but unreadable here; Minecraft exposes it through getCategory().
     */
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.build(name);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name)), type);
        return type;
    }

    /**
     * Skips Minecraft's check that returns null for types whose feature flags are disabled in the
     * level.
     */
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public boolean fireImmune() { return fireImmune; }

    @Override
    public String toString() { return "EntityType{" + BuiltInRegistries.ENTITY_TYPE.getKey(this) + "}"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> fireImmune() {
            fireImmune = true;
            return this;
        }

        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height, fireImmune); }
    }
}
