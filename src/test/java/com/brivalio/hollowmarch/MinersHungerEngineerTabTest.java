/*
 * Drives three features through one host server level and one player: the Miners Hunger
 * enchantment, the engineer profession's job site and the layout of the mod's creative tab. Mining
 * goes through the player's game mode, the same break path a real player takes, and results are
 * read from the tool's damage and the player's inventory.
 */
package com.brivalio.hollowmarch;

import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.common.event.AncientBastionEventProtector;
import com.brivalio.hollowmarch.common.item.CreativeSectionItem;
import com.brivalio.hollowmarch.core.registry.*;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MinersHungerEngineerTabTest {
    final ServerLevel level = TestHost.level();
    final ServerPlayer player = TestHost.player(level, 0, 64, 0);
    final BlockPos pos = new BlockPos(1, 64, 0);

    /**
     * Puts a fresh diamond pickaxe in the main hand, enchanted only when hunger is above zero,
     * then places and breaks the block at pos the given number of times. It returns the damage of
     * that same stack, so the wear from every break is counted.
     */
    int mine(int hunger, Block block, int times) {
        ItemStack tool = new ItemStack(Items.DIAMOND_PICKAXE);
        if (hunger > 0) tool.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(HMEnchantment.MINERS_HUNGER).orElseThrow(), hunger);
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        for (int i = 0; i < times; i++) {
            level.setBlock(pos, block.defaultBlockState(), 3);
            player.gameMode.destroyBlock(pos);
        }
        return tool.getDamageValue();
    }

    int count(Block block) { return player.getInventory().countItem(block.asItem()); }

    @Test
    void minersHungerExtraDropByLevel() {
        // Inside a protector's area no break counts: 50 breaks must leave the pickaxe undamaged
        // and add no cobblestone, since both values are never negative and must sum to zero.
        AncientBastionEventProtector.add(level, pos);
        assertEquals(0, mine(3, Blocks.STONE, 50) + count(Blocks.COBBLESTONE));
        AncientBastionEventProtector.remove(level, pos);
        // Without protection each break costs one point: level 3 on blackstone plus an unenchanted
        // pickaxe on stone gives 50 + 50 = 100, so neither run adds extra wear.
        assertEquals(100, mine(3, Blocks.BLACKSTONE, 50) + mine(0, Blocks.STONE, 50));
        // Ordinary drops stay out of the inventory, so cobblestone counted there later comes only
        // from the enchantment's extra drops.
        assertEquals(0, count(Blocks.BLACKSTONE) + count(Blocks.COBBLESTONE));
        // Each row is level, expected extra drops per 100 breaks, and extra damage per extra drop.
        // For level 1 over 400 breaks that is 25 × 4 = 100 drops within ±26, and the pickaxe must
        // show exactly 400 + 2 × drops damage.
        for (int[] row : new int[][] {{1, 25, 2}, {2, 45, 2}, {3, 65, 1}}) {
            int before = count(Blocks.COBBLESTONE), damage = mine(row[0], Blocks.STONE, 400), procs = count(Blocks.COBBLESTONE) - before;
            assertEquals(row[1] * 4, procs, 26);
            assertEquals(400 + row[2] * procs, damage);
        }
    }

    @Test
    void launcherIsTheEngineersOnlyJobSite() {
        // other is a point-of-interest type outside any registry with no states, used as a job
        // site the engineer must refuse.
        Holder<PoiType> poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.get(HMVillagers.ENGINEER_POI_KEY).orElseThrow(), other = Holder.direct(new PoiType(Set.of(), 1, 1));
        // The engineer's point of interest must match exactly the set of all launcher block
        // states, no more and no fewer.
        assertEquals(Set.copyOf(HMBlocks.LAUNCHER.get().getStateDefinition().getPossibleStates()), poi.value().matchingStates());
        var engineer = HMVillagers.ENGINEER.get();
        assertTrue(engineer.heldJobSite().test(poi) && engineer.acquirableJobSite().test(poi));
        assertFalse(engineer.heldJobSite().test(other) || engineer.acquirableJobSite().test(other));
    }

    @Test
    void tabListsSectionsOfWholeRowsEachOpenedByItsMarker() {
        var shown = HMCreativeSections.HOLLOW_MARCH_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        // Each shown item becomes a letter: M for a section marker, F for the filler item and x
        // for anything else, so the layout can be checked against a pattern.
        String layout = shown.stream().map(i -> i instanceof CreativeSectionItem ? "M" : i == HMItems.SECTION_FILLER.get() ? "F" : "x").collect(Collectors.joining());
        // The lookahead splits before each M without consuming it, so every section begins with
        // its marker.
        String[] sections = layout.split("(?=M)");
        assertEquals(4, sections.length);
        // A section is its marker, its items, then filler only at the end, and its length must be
        // a multiple of 9 so it fills whole rows of the tab.
        for (String section : sections) assertTrue(section.matches("Mx*F*") && section.length() % 9 == 0, layout);
        // isMarker must agree with the CreativeSectionItem type for each item shown.
        shown.forEach(i -> assertEquals(i instanceof CreativeSectionItem, HMCreativeSections.isMarker(i)));
    }
}
