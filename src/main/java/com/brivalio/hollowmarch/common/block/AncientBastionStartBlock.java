/*
 * Routes the Ancient Bastion event's interaction and ticking to a block entity. The block creates
 * an AncientBastionStartBlockEntity for its position and forwards empty-hand use on the server to
 * that entity's tryStart. It also hands the server a ticker that calls the entity's static
 * serverTick. The event's state lives in the block entity; this class holds none.
 */
package com.brivalio.hollowmarch.common.block;

import com.brivalio.hollowmarch.common.blockentity.AncientBastionStartBlockEntity;
import com.brivalio.hollowmarch.core.registry.HMBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Holds the Ancient Bastion event: using it with an empty hand starts the event, and its block
 * entity runs the event on every server tick.
 */
public class AncientBastionStartBlock extends Block implements EntityBlock {

    public AncientBastionStartBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AncientBastionStartBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The pattern match skips the client and also skips a missing or foreign block entity at
        // pos, so tryStart only runs on the logical server with the real entity.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof AncientBastionStartBlockEntity blockEntity) {
            blockEntity.tryStart(player);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server. The use counts as handled even when no block entity was found or tryStart did
        // nothing.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker; serverTick itself also ignores client levels.
        if (level.isClientSide || type != HMBlockEntities.ANCIENT_BASTION_START.get()) {
            return null;
        }
        // The cast holds because the check above only lets through the registered Ancient Bastion
        // type, whose factory builds this entity class.
        return (tickLevel, pos, tickState, blockEntity) ->
                AncientBastionStartBlockEntity.serverTick(tickLevel, pos, tickState, (AncientBastionStartBlockEntity) blockEntity);
    }
}
