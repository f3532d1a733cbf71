// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class ElytraItem extends Item {
    public ElytraItem(Properties properties) {
        super(properties);
    }

    public static boolean isFlyEnabled(ItemStack stack) { return stack.getDamageValue() < stack.getMaxDamage() - 1; }

    public boolean canElytraFly(ItemStack stack, LivingEntity entity) { return isFlyEnabled(stack); }

    /**
     * Does nothing; NeoForge's version damages the elytra during flight.
     */
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) { return true; }
}
