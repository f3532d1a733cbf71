/*
 * Makes a spawn egg that shows an extra gray tooltip line ahead of the standard spawn-egg tooltip.
 * It can be built from either a plain supplier of a mob type or a registry holder.
 */
package com.brivalio.hollowmarch.common.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;

public class CannonTooltipSpawnEggItem extends DeferredSpawnEggItem {

    public CannonTooltipSpawnEggItem(
            Supplier<? extends EntityType<? extends Mob>> type,
            int backgroundColor,
            int highlightColor,
            Properties properties
    ) {
        super(type, backgroundColor, highlightColor, properties);
    }

    public CannonTooltipSpawnEggItem(
            DeferredHolder<EntityType<?>, ? extends EntityType<?>> type,
            int backgroundColor,
            int highlightColor,
            Properties properties
    ) {
        // The holder only knows its value as EntityType<?>, so its getter is cast through a raw
        // Supplier to the mob-typed supplier the other constructor needs. This cast is unchecked
        // at runtime, so the holder has to refer to a mob entity type.
        this((Supplier<? extends EntityType<? extends Mob>>) (Supplier<?>) type::get, backgroundColor, highlightColor, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Added before calling super, so this line appears above the lines the parent adds.
        tooltip.add(Component.translatable("item.hollowmarch.cannon_spawn_egg.tooltip1").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
