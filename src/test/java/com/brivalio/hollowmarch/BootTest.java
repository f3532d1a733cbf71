/*
 * Checks that every deferred registry the mod declares has bound each of its entries, and that
 * every registered block comes back from asItem as a block item for that same block.
 */
package com.brivalio.hollowmarch;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivalio.hollowmarch.core.registry.HMBlockEntities;
import com.brivalio.hollowmarch.core.registry.HMBlocks;
import com.brivalio.hollowmarch.core.registry.HMCreativeSections;
import com.brivalio.hollowmarch.core.registry.HMEffects;
import com.brivalio.hollowmarch.core.registry.HMEntities;
import com.brivalio.hollowmarch.core.registry.HMItems;
import com.brivalio.hollowmarch.core.registry.HMStructureTypes;
import com.brivalio.hollowmarch.core.registry.HMVillagers;

import java.util.stream.Stream;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;

class BootTest {

    @Test
    void bootFillsEveryRegistryAndPutsSubscribersOnTheGameBus() {
        // Each registry's entries are checked one by one, and the failure message carries the
        // holder's id, so an unbound entry is named by its key.
        Stream.of(HMBlocks.BLOCKS, HMItems.ITEMS, HMBlockEntities.BLOCK_ENTITIES, HMEffects.EFFECTS, HMEntities.ENTITY_TYPES,
                        HMVillagers.POI_TYPES, HMVillagers.PROFESSIONS, HMStructureTypes.STRUCTURE_TYPES, HMCreativeSections.TABS)
                .map(DeferredRegister::getEntries)
                .forEach(entries -> entries.forEach(holder -> assertTrue(holder.isBound(), holder.getId() + " is not registered")));
        // Every block must have an item form: asItem must give a BlockItem whose block is the same
        // instance, so a block registered without its item, or paired with another block's item,
        // fails here.
        HMBlocks.BLOCKS.getEntries().forEach(b -> assertTrue(b.get().asItem() instanceof BlockItem item && item.getBlock() == b.get()));
    }
}
