// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }

    void changeGameModeForPlayer(GameType type) { gameModeForPlayer = type; }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level, player, hand);
        if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
        if (player.getItemInHand(hand).isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return result.getResult();
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // The item is tried before the block here; the game tries the block first, unless the
        // player sneaks holding an item, and only then the item.
        if (!stack.isEmpty()) {
            InteractionResult result = stack.getItem().useOn(new UseOnContext(player, hand, hit));
            if (result.consumesAction()) return result;
        }
        BlockState state = level.getBlockState(hit.getBlockPos());
        return state.getBlock().use(state, level, hit.getBlockPos(), player, hit);
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (!player.isCreative() && state.getDestroySpeed(level, pos) < 0) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        ItemStack tool = player.getMainHandItem();
        boolean drops = !player.isCreative() && (!state.requiresCorrectToolForDrops() || tool.getItem().isCorrectToolForDrops(tool, state));
        if (!player.isCreative()) tool.getItem().mineBlock(tool, level, state, pos, player);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Drops one item of the broken block itself, while the game rolls the block's loot table.
        if (drops) Block.popResource(level, pos, new ItemStack(state.getBlock()));
        return true;
    }
}
