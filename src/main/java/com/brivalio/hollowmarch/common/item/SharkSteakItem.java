/*
 * Food item that, after being eaten on the server, rolls one random outcome. A roll below 0.6
 * gives hunger (60%), 0.6 to 0.8 poison (20%), 0.8 to 0.9 strength (10%), and the last 10% only a
 * burp sound.
 */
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

public class SharkSteakItem extends Item {
    public SharkSteakItem(Properties props) { super(props); }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity living) {
        // The base call does the normal eating; its result is returned unchanged, and the effects
        // are only added on top of it.
        ItemStack out = super.finishUsingItem(stack, level, living);

        if (!level.isClientSide && living instanceof ServerPlayer player) {
            // chance table
            float r = player.getRandom().nextFloat();
            if (r < 0.60f) {
                // 20 * 8 is 160 ticks, 8 seconds, of level-I hunger; the flags mark the effect as
                // not ambient and show particles and an icon.
                player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 20 * 8, 0, false, true, true));
                player.playSound(SoundEvents.PLAYER_BURP, 0.6f, 0.8f);
            } else if (r < 0.80f) {
                player.addEffect(new MobEffectInstance(MobEffects.POISON, 20 * 5, 0, false, true, true));
                player.playSound(SoundEvents.WITCH_DRINK, 0.7f, 0.9f);
            } else if (r < 0.90f) {
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 20 * 6, 0, false, true, true));
                player.playSound(SoundEvents.PLAYER_LEVELUP, 0.35f, 1.4f);
            } else {
                player.playSound(SoundEvents.PLAYER_BURP, 0.5f, 1.2f);
            }
        }
        return out;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.hollowmarch.shark_steak.tooltip1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hollowmarch.shark_steak.tooltip2").withStyle(ChatFormatting.DARK_GRAY));
    }
}
