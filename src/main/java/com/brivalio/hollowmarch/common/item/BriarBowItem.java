package com.brivalio.hollowmarch.common.item;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

/**
 * A bow whose arrows carry the briar flag that BriarBowEvents reads to heal the shooter.
 */
public class BriarBowItem extends BowItem {
    public BriarBowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectileStack, ItemStack weaponStack) {
        arrow.getPersistentData().putBoolean("hollowmarch_briar_arrow", true);
        return arrow;
    }
}
