package com.brivalio.hollowmarch.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CookedSharkSteakItem extends Item {
    public CookedSharkSteakItem(Properties props) {
        super(props);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity living) {
        // super runs the normal eating logic and returns the stack to leave in hand, which is
        // returned unchanged after the extras.
        ItemStack out = super.finishUsingItem(stack, level, living);

        // Only server players get the bonus. Other living entities that finish eating it get only
        // the parent behavior.
        if (!level.isClientSide && living instanceof ServerPlayer player) {
            // 20 * 12 is 240 ticks, 12 seconds at 20 ticks per second. Amplifier 0 means
            // Resistance I.
            player.addEffect(new MobEffectInstance(
                    MobEffects.DAMAGE_RESISTANCE,
                    20 * 12,
                    0,
                    false,
                    true,
                    true
            ));
            player.playSound(SoundEvents.PLAYER_BURP, 0.6f, 1.1f);
        }

        return out;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.hollowmarch.cooked_shark_steak.tooltip1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hollowmarch.cooked_shark_steak.tooltip2").withStyle(ChatFormatting.DARK_GRAY));
    }
}
