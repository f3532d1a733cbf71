package com.brivalio.hollowmarch.common.enchantment;

import com.brivalio.hollowmarch.core.registry.HMEnchantment;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * BreakEvent based mining bonus:
 * Level 1: 25% chance, 2 durability
 * Level 2: 45% chance, 2 durability
 * Level 3+: 65% chance, 1 durability
 *
 * The extra item is inserted into the player's inventory with add().
 * Falls back to popResource() if the inventory is full.
 *
 * Supports: Stone, Cobblestone, Granite, Diorite, Andesite, Sand, Red Sand, Dirt, and Logs.
 * Returns regular cobblestone when stone is mined.
 */
public final class MinersHungerHandler {

    private MinersHungerHandler() {}

    /**
     * Runs once per break on the server only. The bonus roll, the extra item and the durability
     * cost all come from the main-hand tool's enchantment level.
     */
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null || player.level().isClientSide) return;

        ItemStack tool = player.getMainHandItem();
        int level      = EnchantmentUtil.getLevel(player.level(), tool, HMEnchantment.MINERS_HUNGER);
        if (level <= 0) return;

        BlockState state = event.getState();
        // Rolls and durability are only spent on the blocks isValidBlock accepts.
        if (!isValidBlock(state)) return;

        int procChance;
        int durabilityCost;
        switch (level) {
            case 1 -> { procChance = 25; durabilityCost = 2; }
            case 2 -> { procChance = 45; durabilityCost = 2; }
            // Any level above 2 uses the level 3 values.
            default -> { procChance = 65; durabilityCost = 1; }
        }

        Level world = player.level();
        // nextInt(100) gives 0 to 99, so level 2 succeeds on 0 to 44: 45 of 100 rolls.
        if (world.random.nextInt(100) >= procChance) return;

        BlockPos pos = event.getPos();
        ItemStack extraDrop = getExtraDrop(state);

        if (!extraDrop.isEmpty()) {
            // Whatever the inventory cannot take is dropped at the broken block's position.
            if (!player.getInventory().add(extraDrop)) {
                Block.popResource(world, pos, extraDrop);
            }
        }

        // Durability cost for the bonus drop
        // Durability is charged on every successful roll, even when extraDrop came back empty.
        tool.hurtAndBreak(durabilityCost, player, EquipmentSlot.MAINHAND);
    }

    /**
     * Dirt and logs are matched by tag, so every block in those tags counts. The other blocks must
     * match exactly.
     */
    private static boolean isValidBlock(BlockState state) {
        return state.is(Blocks.STONE)
                || state.is(Blocks.COBBLESTONE)
                || state.is(Blocks.GRANITE)
                || state.is(Blocks.DIORITE)
                || state.is(Blocks.ANDESITE)
                || state.is(Blocks.SAND)
                || state.is(Blocks.RED_SAND)
                || state.is(BlockTags.DIRT)
                || state.is(BlockTags.LOGS);
    }

    private static ItemStack getExtraDrop(BlockState state) {
        // Stone yields cobblestone, and grass, podzol and mycelium yield plain dirt. Every other
        // accepted block yields its own item.
        if (state.is(Blocks.STONE))       return new ItemStack(Blocks.COBBLESTONE);
        if (state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.PODZOL) || state.is(Blocks.MYCELIUM))
            return new ItemStack(Blocks.DIRT);
        // For other supported blocks, return the block's own item
        return new ItemStack(state.getBlock().asItem());
    }
}
