/*
 * Declares the mod's items as deferred entries of one register, built only when the item registry
 * event runs on the bus given to register. Simple items go through register, foods take their
 * values from food, and the three armor sets come from armor, which scales one multiplier by piece
 * type. A static block adds a BlockItem for each HMBlocks entry under the block's id path. A name
 * used both here and in HMBlocks would make the second registration fail. HMCreativeSections reads
 * the marker and filler holders to lay out the tab.
 */
package com.brivalio.hollowmarch.core.registry;

import com.brivalio.hollowmarch.common.item.BriarBowItem;
import com.brivalio.hollowmarch.common.item.CannonTooltipSpawnEggItem;
import com.brivalio.hollowmarch.common.item.CinderCoalItem;
import com.brivalio.hollowmarch.common.item.CookedSharkSteakItem;
import com.brivalio.hollowmarch.common.item.CreativeSectionItem;
import com.brivalio.hollowmarch.common.item.NomadsPouchItem;
import com.brivalio.hollowmarch.common.item.NomadsPouchTier;
import com.brivalio.hollowmarch.common.item.PearlOfTheDepthsItem;
import com.brivalio.hollowmarch.common.item.PhantomWingsItem;
import com.brivalio.hollowmarch.common.item.SharkSteakItem;
import com.brivalio.hollowmarch.common.item.TravelersMultitoolItem;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items, ids following the translation keys the item classes use, plus a block item for
 * every entry of HMBlocks.
 */
public final class HMItems {

    /**
     * Shared by the field declarations and by the static block loop below.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(
                    Registries.ITEM,
                    "hollowmarch"
            );

    /**
     * The three tiers share NomadsPouchItem and differ only by NomadsPouchTier; stacksTo(16) caps
     * each stack at 16.
     */
    public static final DeferredHolder<Item, Item> NOMADS_POUCH_COPPER = register("nomads_pouch_copper", () -> new NomadsPouchItem(NomadsPouchTier.COPPER, new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> NOMADS_POUCH_GOLD = register("nomads_pouch_gold", () -> new NomadsPouchItem(NomadsPouchTier.GOLD, new Item.Properties().stacksTo(16)));
    public static final DeferredHolder<Item, Item> NOMADS_POUCH_DIAMOND = register("nomads_pouch_diamond", () -> new NomadsPouchItem(NomadsPouchTier.DIAMOND, new Item.Properties().stacksTo(16)));

    /**
     * Setting durability gives 16 uses and also limits the item to stacks of one, since a
     * damageable item cannot stack.
     */
    public static final DeferredHolder<Item, Item> PEARL_OF_THE_DEPTHS = register("pearl_of_the_depths", () -> new PearlOfTheDepthsItem(new Item.Properties().durability(16)));
    public static final DeferredHolder<Item, Item> TRAVELERS_MULTITOOL = register("travelers_multitool", () -> new TravelersMultitoolItem(HMTiers.TRAVELERS, 1, -2.8F, new Item.Properties()));
    public static final DeferredHolder<Item, Item> PHANTOM_WINGS = register("phantom_wings", () -> new PhantomWingsItem(new Item.Properties().durability(432)));
    /**
     * A plain vanilla ShieldItem; 336 matches the vanilla shield's durability.
     */
    public static final DeferredHolder<Item, Item> CRIMSON_SHIELD = register("crimson_shield", () -> new ShieldItem(new Item.Properties().durability(336)));
    /**
     * BriarBowItem only adds the briar arrow flag; 384 matches the vanilla bow's durability.
     */
    public static final DeferredHolder<Item, Item> BRIAR_BOW = register("briar_bow", () -> new BriarBowItem(new Item.Properties().durability(384)));
    public static final DeferredHolder<Item, Item> MYSTERY_FLASK = register("mystery_flask", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MIRAGE_LENS = register("mirage_lens", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> LEVITATION_STAFF = register("levitation_staff", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> PHANTOMITE = register("phantomite", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> CINDER_COAL = register("cinder_coal", () -> new CinderCoalItem(new Item.Properties()));

    /**
     * Nutrition is the hunger points restored; the second value is a saturation modifier, not
     * saturation (see food).
     */
    public static final DeferredHolder<Item, Item> BANANA = register("banana", () -> new Item(new Item.Properties().food(food(4, 0.3F))));
    public static final DeferredHolder<Item, Item> DRIED_DATES = register("dried_dates", () -> new Item(new Item.Properties().food(food(3, 0.6F))));
    public static final DeferredHolder<Item, Item> SHARK_STEAK = register("shark_steak", () -> new SharkSteakItem(new Item.Properties().food(food(3, 0.3F))));
    public static final DeferredHolder<Item, Item> COOKED_SHARK_STEAK = register("cooked_shark_steak", () -> new CookedSharkSteakItem(new Item.Properties().food(food(8, 0.8F))));

    /**
     * The last argument is a durability multiplier, the same as vanilla iron's 15: helmet 11 × 15
     * = 165, chestplate 16 × 15 = 240.
     */
    public static final DeferredHolder<Item, Item> LUCKY_CLOVER_HELMET = armor("lucky_clover_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET, 15);
    public static final DeferredHolder<Item, Item> LUCKY_CLOVER_CHESTPLATE = armor("lucky_clover_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, 15);
    public static final DeferredHolder<Item, Item> LUCKY_CLOVER_LEGGINGS = armor("lucky_clover_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, 15);
    public static final DeferredHolder<Item, Item> LUCKY_CLOVER_BOOTS = armor("lucky_clover_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS, 15);
    /**
     * 33 is the diamond multiplier, e.g. chestplate 16 × 33 = 528, boots 13 × 33 = 429.
     */
    public static final DeferredHolder<Item, Item> REAVER_HELMET = armor("reaver_helmet", ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, 33);
    public static final DeferredHolder<Item, Item> REAVER_CHESTPLATE = armor("reaver_chestplate", ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, 33);
    public static final DeferredHolder<Item, Item> REAVER_LEGGINGS = armor("reaver_leggings", ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, 33);
    public static final DeferredHolder<Item, Item> REAVER_BOOTS = armor("reaver_boots", ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, 33);
    /**
     * 5 is the leather multiplier, e.g. boots 13 × 5 = 65.
     */
    public static final DeferredHolder<Item, Item> PHANTOM_HELMET = armor("phantom_helmet", ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, 5);
    public static final DeferredHolder<Item, Item> PHANTOM_CHESTPLATE = armor("phantom_chestplate", ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, 5);
    public static final DeferredHolder<Item, Item> PHANTOM_LEGGINGS = armor("phantom_leggings", ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, 5);
    public static final DeferredHolder<Item, Item> PHANTOM_BOOTS = armor("phantom_boots", ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, 5);

    /**
     * The lambda defers HMEntities.CANNON.get() until the item asks for the type, so item
     * registration does not depend on entity types being built first.
     */
    public static final DeferredHolder<Item, Item> CANNON_SPAWN_EGG = register("cannon_spawn_egg", () -> new CannonTooltipSpawnEggItem(() -> HMEntities.CANNON.get(), 0x3B3B3B, 0xC4541F, new Item.Properties()));

    /**
     * Section markers and the filler exist only to lay out the creative tab.
     */
    public static final DeferredHolder<Item, Item> SECTION_BLOCKS = register("section_blocks", () -> new CreativeSectionItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SECTION_EQUIPMENT = register("section_equipment", () -> new CreativeSectionItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SECTION_FOOD_AND_MATERIALS = register("section_food_and_materials", () -> new CreativeSectionItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> SECTION_SPAWN_EGGS = register("section_spawn_eggs", () -> new CreativeSectionItem(new Item.Properties().stacksTo(1)));
    /**
     * A plain Item; HMCreativeSections gives each copy in the tab a distinct custom model data
     * value so that they all show.
     */
    public static final DeferredHolder<Item, Item> SECTION_FILLER = register("section_filler", () -> new Item(new Item.Properties().stacksTo(1)));

    static {
        // Reading HMBlocks.BLOCKS initialises HMBlocks, so every block field is registered before
        // this loop reads the entries. The loop runs after the item fields above, so block items
        // come after them in the register.
        for (DeferredHolder<Block, ? extends Block> block : HMBlocks.BLOCKS.getEntries()) {
            // Each iteration's holder is captured by its own supplier and block.get() runs at item
            // registration, after blocks exist. The path is reused as is, so ice_bricks gives
            // hollowmarch:ice_bricks.
            ITEMS.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }

    private HMItems() {
    }

    /**
     * Single path for every named item, so each lands in ITEMS.
     */
    private static DeferredHolder<Item, Item> register(String name, Supplier<Item> item) {
        return ITEMS.register(name, item);
    }

    /**
     * The saturation gained is nutrition × modifier × 2: a banana gives 4 × 0.3 × 2 = 2.4, cooked
     * shark steak 8 × 0.8 × 2 = 12.8.
     */
    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build();
    }

    /**
     * getDurability multiplies the piece's base value (helmet 11, chestplate 16, leggings 15,
     * boots 13) by the multiplier passed in.
     */
    private static DeferredHolder<Item, Item> armor(String name, Holder<ArmorMaterial> material, ArmorItem.Type type, int durability) {
        return register(name, () -> new ArmorItem(material, type, new Item.Properties().durability(type.getDurability(durability))));
    }

    /**
     * Must be called during mod construction, as HollowMarch's constructor does, before the item
     * registry event fires.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
