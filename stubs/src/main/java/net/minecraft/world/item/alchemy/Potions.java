// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    public static final Holder<Potion> HEALING = register("healing", MobEffects.HEAL, 1, 0);
    public static final Holder<Potion> STRONG_HEALING = register("strong_healing", MobEffects.HEAL, 1, 1);
    public static final Holder<Potion> SWIFTNESS = register("swiftness", MobEffects.MOVEMENT_SPEED, 3600, 0);
    public static final Holder<Potion> STRONG_SWIFTNESS = register("strong_swiftness", MobEffects.MOVEMENT_SPEED, 1800, 1);
    public static final Holder<Potion> WATER_BREATHING = register("water_breathing", MobEffects.WATER_BREATHING, 3600, 0);
    public static final Holder<Potion> FIRE_RESISTANCE = register("fire_resistance", MobEffects.FIRE_RESISTANCE, 3600, 0);
    public static final Holder<Potion> LONG_FIRE_RESISTANCE = register("long_fire_resistance", MobEffects.FIRE_RESISTANCE, 9600, 0);
    public static final Holder<Potion> NIGHT_VISION = register("night_vision", MobEffects.NIGHT_VISION, 3600, 0);
    public static final Holder<Potion> STRONG_REGENERATION = register("strong_regeneration", MobEffects.REGENERATION, 450, 1);
    public static final Holder<Potion> SLOWNESS = register("slowness", MobEffects.MOVEMENT_SLOWDOWN, 1800, 0);

    private Potions() {}

    /**
     * Returns a direct holder and registers nothing; 1.21.1 registers each potion and returns a
     * registry reference.
     */
    private static Holder<Potion> register(String name, Holder<MobEffect> effect, int duration, int amplifier) {
        return Holder.direct(new Potion(name, List.of(new MobEffectInstance(effect, duration, amplifier))));
    }
}
