// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public record Potion(String name, List<MobEffectInstance> effects) {
    public List<MobEffectInstance> getEffects() { return effects; }
}
