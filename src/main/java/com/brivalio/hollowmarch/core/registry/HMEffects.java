package com.brivalio.hollowmarch.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HMEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(
                    Registries.MOB_EFFECT,
                    "hollowmarch"
            );

    /**
     * Given beside Luck by the Lucky Clover set. Neutral, so the set's every-tick removal of harmful
     * effects leaves it alone.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DUBIOUS_LUCK =
            EFFECTS.register(
                    "dubious_luck",
                    () -> new MobEffect(MobEffectCategory.NEUTRAL, 0x6B8E23) {
                    }
            );

    private HMEffects() {
    }

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
