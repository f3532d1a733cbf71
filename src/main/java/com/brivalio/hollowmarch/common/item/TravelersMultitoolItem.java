/*
 * Pickaxe that also works as an axe and a shovel. On blocks tagged for any of the three tools it
 * mines at the full tier speed and counts as the correct tool for drops, and it reports the
 * default actions of all three tools. A right-click tries, in order, stripping, scraping, wax
 * removal, path flattening on a top face and dousing a lit campfire. The first that applies wins
 * and on the server costs one durability.
 */
package com.brivalio.hollowmarch.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class TravelersMultitoolItem extends PickaxeItem {


    /**
     * The tier is kept to supply the mining speed and the enchantability.
     */
    private final Tier tier;

    public TravelersMultitoolItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties props) {

        // Attack damage and speed are built from the tier plus the given modifiers and attached to
        // the item properties before the superclass is set up.
        super(tier, props.attributes(PickaxeItem.createAttributes(tier, attackDamageModifier, attackSpeedModifier)));
        this.tier = tier;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)
                || state.is(BlockTags.MINEABLE_WITH_AXE)
                || state.is(BlockTags.MINEABLE_WITH_SHOVEL)) {
            // Any block in the pickaxe, axe or shovel tag gets the tier's full speed; any other
            // block falls back to the pickaxe rules.
            return tier.getSpeed();
        }
        return super.getDestroySpeed(stack, state);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)
                || state.is(BlockTags.MINEABLE_WITH_AXE)
                || state.is(BlockTags.MINEABLE_WITH_SHOVEL)) {
            // Any block in the three tags counts as the correct tool for drops; any other block
            // defers to the pickaxe check.
            return true;
        }
        return super.isCorrectToolForDrops(stack, state);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        // The supported abilities are the union of the three default tool sets plus whatever the
        // pickaxe superclass already allows.
        return ItemAbilities.DEFAULT_PICKAXE_ACTIONS.contains(ability)
                || ItemAbilities.DEFAULT_AXE_ACTIONS.contains(ability)
                || ItemAbilities.DEFAULT_SHOVEL_ACTIONS.contains(ability)
                || super.canPerformAction(stack, ability);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        InteractionResult result;

        // Prefer stripping first
        result = tryToolAction(ctx, ItemAbilities.AXE_STRIP, SoundEvents.AXE_STRIP);
        // consumesAction is false only for a pass-like result, so each step falls through to the
        // next until one block change applies.
        if (result.consumesAction()) return result;

        // Then scraping/wax removal
        result = tryToolAction(ctx, ItemAbilities.AXE_SCRAPE, SoundEvents.AXE_SCRAPE);
        if (result.consumesAction()) return result;

        result = tryToolAction(ctx, ItemAbilities.AXE_WAX_OFF, SoundEvents.AXE_WAX_OFF);
        if (result.consumesAction()) return result;

        // Flattening dirt into path is a shovel action; only when clicked face is UP
        if (ctx.getClickedFace() == Direction.UP) {
            // Flattening runs only for a click on the top face, the same rule the shovel uses.
            result = tryToolAction(ctx, ItemAbilities.SHOVEL_FLATTEN, SoundEvents.SHOVEL_FLATTEN);
            if (result.consumesAction()) return result;
        }

        // Douse lit campfire (shovel action)
        result = tryDouseCampfire(ctx);
        if (result.consumesAction()) return result;

        // PASS lets the game try other interactions for this click.
        return InteractionResult.PASS;
    }

    private InteractionResult tryToolAction(UseOnContext ctx, ItemAbility action, SoundEvent sound) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);

        // Null means the clicked block has no changed state for this ability, so the next action
        // is tried.
        BlockState modified = state.getToolModifiedState(ctx, action, false);
        if (modified == null) return InteractionResult.PASS;

        if (!level.isClientSide) {
            Player player = ctx.getPlayer();

            // UPDATE_ALL_IMMEDIATE updates neighbours, syncs to clients and re-renders immediately.
            level.setBlock(pos, modified, Block.UPDATE_ALL_IMMEDIATE);
            level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(player, modified));
            level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);

            // Vanilla-ish: action damages the tool
            damageOne(ctx);
        }

        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    private InteractionResult tryDouseCampfire(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);

        // Only a campfire whose LIT property is true is handled; an unlit one passes.
        if (!(state.getBlock() instanceof CampfireBlock)) return InteractionResult.PASS;
        if (!state.getValue(CampfireBlock.LIT)) return InteractionResult.PASS;

        if (!level.isClientSide) {
            Player player = ctx.getPlayer();

            // dowse handles the extinguish side effects; the setBlock that follows is what
            // actually clears LIT.
            CampfireBlock.dowse(player, level, pos, state);
            level.setBlock(pos, state.setValue(CampfireBlock.LIT, false), Block.UPDATE_ALL_IMMEDIATE);

            // Consistent with other tool actions
            damageOne(ctx);
        }

        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    private void damageOne(UseOnContext ctx) {
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();
        // With no player behind the use there is no entity to damage, so the tool loses no
        // durability.
        if (player == null) return;

        // The slot follows the hand holding the tool, so a break is reported for that hand.
        EquipmentSlot slot = (ctx.getHand() == InteractionHand.MAIN_HAND)
                ? EquipmentSlot.MAINHAND
                : EquipmentSlot.OFFHAND;

        stack.hurtAndBreak(1, player, slot);
    }

    @Override
    public int getEnchantmentValue() {
        // Enchantability comes from the stored tier.
        return tier.getEnchantmentValue();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.hollowmarch.travelers_multitool.tooltip2").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hollowmarch.travelers_multitool.tooltip3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
