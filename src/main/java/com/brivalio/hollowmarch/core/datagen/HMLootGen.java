/*
 * Generates the block loot tables for data generation. The provider registers a single block
 * sub-provider. That sub-provider gives each listed bookshelf a silk-touch table, gives every
 * other registered block a drop-itself table, and then gives the two brick slabs slab tables.
 * getKnownBlocks reports every block in the registry as the set of blocks the base class compares
 * the generated tables against.
 */
package com.brivalio.hollowmarch.core.datagen;

import com.brivalio.hollowmarch.core.registry.HMBlocks;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class HMLootGen extends LootTableProvider {

    public HMLootGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // No extra required table ids are listed, and the one sub-provider runs in the block loot
        // context.
        super(output, Set.of(), List.of(
                new SubProviderEntry(HMBlockLoot::new, LootContextParamSets.BLOCK)
        ), lookupProvider);
    }

    private static class HMBlockLoot extends BlockLootSubProvider {
        protected HMBlockLoot(HolderLookup.Provider lookupProvider) {
            // The set of explosion-resistant items is empty, and all feature flags are enabled.
            super(Set.of(), FeatureFlags.REGISTRY.allFlags(), lookupProvider);
        }

        @Override
        protected void generate() {
            Set<Block> bookshelves = Set.of(
                    HMBlocks.SPRUCE_BOOKSHELF.get(), HMBlocks.BIRCH_BOOKSHELF.get(), HMBlocks.JUNGLE_BOOKSHELF.get(),
                    HMBlocks.ACACIA_BOOKSHELF.get(), HMBlocks.DARK_OAK_BOOKSHELF.get(), HMBlocks.MANGROVE_BOOKSHELF.get(),
                    HMBlocks.CHERRY_BOOKSHELF.get(), HMBlocks.BAMBOO_BOOKSHELF.get(), HMBlocks.CRIMSON_BOOKSHELF.get(),
                    HMBlocks.WARPED_BOOKSHELF.get()
            );
            // Bookshelves are done first so that the filter in the loop below can skip them.
            for (Block b : bookshelves) this.addBookshelf(b);

            HMBlocks.BLOCKS.getEntries().forEach(holder -> {
                Block b = holder.get();
                // Bookshelves are skipped here so that a plain self drop does not replace their
                // silk-touch table.
                if (!bookshelves.contains(b)) this.dropSelf(b);
            });
            // This runs after the loop and replaces the self drop the slab got there, because the
            // table for a block is keyed by that block. The slab table drops two items for a
            // double slab.
            this.add(HMBlocks.ICE_BRICK_SLAB.get(), this.createSlabItemTable(HMBlocks.ICE_BRICK_SLAB.get()));
            this.add(HMBlocks.SNOW_BRICK_SLAB.get(), this.createSlabItemTable(HMBlocks.SNOW_BRICK_SLAB.get()));
        }

        private void addBookshelf(Block block) {
            // With silk touch the shelf drops itself; otherwise it drops exactly 3 books.
            this.add(block, b -> this.createSilkTouchDispatchTable(b,
                    LootItem.lootTableItem(Items.BOOK).apply(SetItemCountFunction.setCount(ConstantValue.exactly(3)))));
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            // The lambda builds a fresh iterator on each call, so the Iterable can be walked more
            // than once.
            return () -> HMBlocks.BLOCKS.getEntries().stream().map(holder -> (Block) holder.get()).iterator();
        }
    }
}
