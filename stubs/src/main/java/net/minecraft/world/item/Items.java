// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items the mod and its runs name; every vanilla block also gets its block item. */
public final class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item BLAZE_ROD = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    public static final Item CACTUS = register("cactus", new Item(new Item.Properties()));
    public static final Item COAST_ARMOR_TRIM_SMITHING_TEMPLATE = register("coast_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item COMPASS = register("compass", new Item(new Item.Properties()));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item(new Item.Properties()));
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian", new Item(new Item.Properties()));
    public static final Item DEAD_BUSH = register("dead_bush", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item DUNE_ARMOR_TRIM_SMITHING_TEMPLATE = register("dune_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties()));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item(new Item.Properties()));
    public static final Item EYE_ARMOR_TRIM_SMITHING_TEMPLATE = register("eye_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
    public static final Item FLINT = register("flint", new Item(new Item.Properties()));
    public static final Item GHAST_TEAR = register("ghast_tear", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item GLOW_BERRIES = register("glow_berries", new Item(new Item.Properties()));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_NUGGET = register("gold_nugget", new Item(new Item.Properties()));
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item KELP = register("kelp", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item LEAD = register("lead", new Item(new Item.Properties()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    public static final Item LILY_PAD = register("lily_pad", new Item(new Item.Properties()));
    public static final Item MAP = register("map", new Item(new Item.Properties()));
    public static final Item NAUTILUS_SHELL = register("nautilus_shell", new Item(new Item.Properties()));
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", new Item(new Item.Properties()));
    public static final Item NETHER_STAR = register("nether_star", new Item(new Item.Properties()));
    public static final Item OBSIDIAN = register("obsidian", new Item(new Item.Properties()));
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(new Item.Properties()));
    public static final Item POTION = register("potion", new Item(new Item.Properties()));
    public static final Item PRISMARINE_CRYSTALS = register("prismarine_crystals", new Item(new Item.Properties()));
    public static final Item RABBIT_FOOT = register("rabbit_foot", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item SANDSTONE = register("sandstone", new Item(new Item.Properties()));
    public static final Item SEAGRASS = register("seagrass", new Item(new Item.Properties()));
    public static final Item SEA_LANTERN = register("sea_lantern", new Item(new Item.Properties()));
    public static final Item SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE = register("sentry_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties()));
    public static final Item SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE = register("spire_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties()));
    public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item SUGAR_CANE = register("sugar_cane", new Item(new Item.Properties()));
    public static final Item SUSPICIOUS_STEW = register("suspicious_stew", new Item(new Item.Properties()));
    public static final Item TERRACOTTA = register("terracotta", new Item(new Item.Properties()));
    public static final Item TORCH = register("torch", new Item(new Item.Properties()));
    public static final Item TORCHFLOWER = register("torchflower", new Item(new Item.Properties()));
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties()));
    public static final Item TURTLE_SCUTE = register("turtle_scute", new Item(new Item.Properties()));
    public static final Item VINE = register("vine", new Item(new Item.Properties()));
    public static final Item WARD_ARMOR_TRIM_SMITHING_TEMPLATE = register("ward_armor_trim_smithing_template", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465)));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(new Item.Properties().durability(429)));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(new Item.Properties().durability(528)));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().durability(1561)));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561)));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(new Item.Properties().durability(240)));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().durability(250)));
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250)));
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", new Item(new Item.Properties().durability(80)));
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item(new Item.Properties().durability(2031)));
    public static final Item TRIDENT = register("trident", new Item(new Item.Properties().durability(250)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));

    static {
        for (Block block : BuiltInRegistries.BLOCK) {
            if (!Item.BY_BLOCK.containsKey(block) && block != Blocks.WATER) {
                register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
            }
        }
    }

    private Items() {}

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)), item);
        return item;
    }
}
