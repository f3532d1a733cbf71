/*
 * Builds the mod's single creative tab from a fixed list of sections. Each Section pairs a marker
 * item with a lazily evaluated list of contents. When the tab's items are requested, displayItems
 * walks the sections in order, emitting the marker, then the contents, then filler stacks. One
 * counter numbers all fillers across the tab. isMarker lets other code recognise marker items by
 * identity.
 */
package com.brivalio.hollowmarch.core.registry;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's creative tab, laid out in sections of whole rows: each section starts with its marker
 * item and its last row is filled to 9 with the section filler.
 */
public final class HMCreativeSections {

    /**
     * Slots in one row of the creative grid; the padding arithmetic below depends on it.
     */
    private static final int ROW_SIZE = 9;

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(
                    Registries.CREATIVE_MODE_TAB,
                    "hollowmarch"
            );

    /**
     * Contents are suppliers so no registry entry is read when this class loads; they are resolved
     * each time the tab rebuilds its items. The blocks section takes the item of every HMBlocks
     * entry, so new blocks show up without editing this list.
     */
    private static final List<Section> SECTIONS = List.of(
            new Section(HMItems.SECTION_BLOCKS, () -> HMBlocks.BLOCKS.getEntries().stream().map(b -> b.get().asItem()).toList()),
            new Section(HMItems.SECTION_EQUIPMENT, () -> items(
                    HMItems.NOMADS_POUCH_COPPER, HMItems.NOMADS_POUCH_GOLD, HMItems.NOMADS_POUCH_DIAMOND,
                    HMItems.PEARL_OF_THE_DEPTHS, HMItems.TRAVELERS_MULTITOOL, HMItems.PHANTOM_WINGS,
                    HMItems.CRIMSON_SHIELD, HMItems.BRIAR_BOW, HMItems.MIRAGE_LENS, HMItems.LEVITATION_STAFF,
                    HMItems.LUCKY_CLOVER_HELMET, HMItems.LUCKY_CLOVER_CHESTPLATE, HMItems.LUCKY_CLOVER_LEGGINGS, HMItems.LUCKY_CLOVER_BOOTS,
                    HMItems.REAVER_HELMET, HMItems.REAVER_CHESTPLATE, HMItems.REAVER_LEGGINGS, HMItems.REAVER_BOOTS,
                    HMItems.PHANTOM_HELMET, HMItems.PHANTOM_CHESTPLATE, HMItems.PHANTOM_LEGGINGS, HMItems.PHANTOM_BOOTS)),
            new Section(HMItems.SECTION_FOOD_AND_MATERIALS, () -> items(
                    HMItems.BANANA, HMItems.DRIED_DATES, HMItems.SHARK_STEAK, HMItems.COOKED_SHARK_STEAK,
                    HMItems.MYSTERY_FLASK, HMItems.CINDER_COAL, HMItems.PHANTOMITE)),
            new Section(HMItems.SECTION_SPAWN_EGGS, () -> items(HMItems.CANNON_SPAWN_EGG))
    );

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> HOLLOW_MARCH_TAB =
            TABS.register(
                    "hollowmarch",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.hollowmarch"))
                            .icon(() -> new ItemStack(HMItems.NOMADS_POUCH_GOLD.get()))
                            .displayItems((parameters, output) -> {
                                // Shared across sections so every filler in the tab gets a
                                // distinct model data value; it restarts at 0 on each rebuild.
                                int fillers = 0;
                                for (Section section : SECTIONS) {
                                    output.accept(section.marker().get());
                                    List<Item> contents = section.contents().get();
                                    contents.forEach(output::accept);
                                    // The marker takes a slot too, so the padding counts it.
                                    int used = (contents.size() + 1) % ROW_SIZE;
                                    // Worked example: 7 contents plus the marker use 8 slots, so
                                    // used is 8 and one filler is added. 17 contents give 18 % 9 =
                                    // 0, which is mapped to ROW_SIZE so the loop adds nothing
                                    // instead of a full extra row.
                                    for (int i = used == 0 ? ROW_SIZE : used; i < ROW_SIZE; i++) {
                                        // A tab keeps only one of equal stacks, so each filler carries its own number.
                                        ItemStack filler = new ItemStack(HMItems.SECTION_FILLER.get());
                                        // fillers++ hands out 0, 1, 2 and so on across the whole
                                        // tab, not per section.
                                        filler.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(fillers++));
                                        output.accept(filler);
                                    }
                                }
                            })
                            .build()
            );

    private HMCreativeSections() {
    }

    /**
     * True for the items that open a section, and for nothing else.
     */
    public static boolean isMarker(Item item) {
        // Compares by identity, which works because each registered item exists once. It resolves
        // every marker holder, so it is only usable after items are registered.
        return SECTIONS.stream().anyMatch(section -> section.marker().get() == item);
    }

    @SafeVarargs
    private static List<Item> items(Supplier<? extends Item>... items) {
        // The cast turns each Supplier<? extends Item> result into Item, so the list fits
        // Section's contents type.
        return Arrays.stream(items).map(Supplier::get).map(Item.class::cast).toList();
    }

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }

    /**
     * Both parts are suppliers, read only when the tab is built or isMarker is called.
     */
    private record Section(Supplier<Item> marker, Supplier<List<Item>> contents) {
    }
}
