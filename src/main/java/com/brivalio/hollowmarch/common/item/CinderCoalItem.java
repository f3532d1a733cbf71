/*
 * Defines a fuel item with a fixed burn time whatever the recipe type, and two fixed tooltip
 * lines.
 */
package com.brivalio.hollowmarch.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class CinderCoalItem extends Item {
    public CinderCoalItem(Properties props) {
        super(props);
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        // 2400 ticks is 120 seconds; at the vanilla rate of 200 ticks per smelted item, one piece
        // smelts 12 items. The recipe type is ignored, so every furnace kind gets the same value.
        return 2400;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.hollowmarch.cinder_coal.tooltip2").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hollowmarch.cinder_coal.tooltip3").withStyle(ChatFormatting.DARK_GRAY));
    }

}
