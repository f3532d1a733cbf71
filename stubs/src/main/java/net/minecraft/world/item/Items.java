// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.SimpleTier;

public final class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item AMETHYST_SHARD = item("amethyst_shard", 0);
    public static final Item BLAZE_ROD = item("blaze_rod", 0);
    public static final Item BOOK = item("book", 0);
    /**
     * A plain item, like the other block names here, so using it places nothing, unlike the real
     * block items.
     */
    public static final Item CACTUS = item("cactus", 0);
    public static final Item COAST_ARMOR_TRIM_SMITHING_TEMPLATE = item("coast_armor_trim_smithing_template", 0);
    public static final Item COMPASS = item("compass", 0);
    /**
     * Has no food properties, and neither do bread, the golden apples, glow berries or suspicious
     * stew, so none of them can be eaten here.
     */
    public static final Item COOKED_CHICKEN = item("cooked_chicken", 0);
    public static final Item CRYING_OBSIDIAN = item("crying_obsidian", 0);
    public static final Item DEAD_BUSH = item("dead_bush", 0);
    public static final Item DIAMOND = item("diamond", 0);
    public static final Item DUNE_ARMOR_TRIM_SMITHING_TEMPLATE = item("dune_armor_trim_smithing_template", 0);
    public static final Item ECHO_SHARD = item("echo_shard", 0);
    public static final Item EMERALD = item("emerald", 0);
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple", 0);
    /**
     * Stacks to 64, as do the snowball, totem, spyglass and suspicious stew; 1.21.1 caps them at
     * 16, 16, 1, 1 and 1.
     */
    public static final Item ENDER_PEARL = item("ender_pearl", 0);
    public static final Item EXPERIENCE_BOTTLE = item("experience_bottle", 0);
    public static final Item EYE_ARMOR_TRIM_SMITHING_TEMPLATE = item("eye_armor_trim_smithing_template", 0);
    public static final Item FEATHER = item("feather", 0);
    public static final Item FLINT = item("flint", 0);
    public static final Item GHAST_TEAR = item("ghast_tear", 0);
    public static final Item GLASS_BOTTLE = item("glass_bottle", 0);
    public static final Item GLOW_BERRIES = item("glow_berries", 0);
    public static final Item GOLDEN_APPLE = item("golden_apple", 0);
    public static final Item GOLD_INGOT = item("gold_ingot", 0);
    public static final Item GOLD_NUGGET = item("gold_nugget", 0);
    public static final Item HEART_OF_THE_SEA = item("heart_of_the_sea", 0);
    public static final Item IRON_INGOT = item("iron_ingot", 0);
    public static final Item KELP = item("kelp", 0);
    public static final Item LAPIS_LAZULI = item("lapis_lazuli", 0);
    public static final Item LEAD = item("lead", 0);
    public static final Item LEATHER = item("leather", 0);
    public static final Item LILY_PAD = item("lily_pad", 0);
    public static final Item MAP = item("map", 0);
    public static final Item NAUTILUS_SHELL = item("nautilus_shell", 0);
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template", 0);
    public static final Item NETHER_STAR = item("nether_star", 0);
    public static final Item OBSIDIAN = item("obsidian", 0);
    public static final Item PHANTOM_MEMBRANE = item("phantom_membrane", 0);
    public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item PRISMARINE_CRYSTALS = item("prismarine_crystals", 0);
    public static final Item RABBIT_FOOT = item("rabbit_foot", 0);
    public static final Item REDSTONE = item("redstone", 0);
    public static final Item SANDSTONE = item("sandstone", 0);
    public static final Item SEAGRASS = item("seagrass", 0);
    public static final Item SEA_LANTERN = item("sea_lantern", 0);
    public static final Item SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE = item("sentry_armor_trim_smithing_template", 0);
    public static final Item SNOWBALL = item("snowball", 0);
    public static final Item SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE = item("spire_armor_trim_smithing_template", 0);
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item SPYGLASS = item("spyglass", 0);
    public static final Item STICK = item("stick", 0);
    public static final Item STRING = item("string", 0);
    public static final Item SUGAR_CANE = item("sugar_cane", 0);
    public static final Item SUSPICIOUS_STEW = item("suspicious_stew", 0);
    public static final Item TERRACOTTA = item("terracotta", 0);
    public static final Item TORCH = item("torch", 0);
    public static final Item TORCHFLOWER = item("torchflower", 0);
    public static final Item TOTEM_OF_UNDYING = item("totem_of_undying", 0);
    public static final Item TURTLE_SCUTE = item("turtle_scute", 0);
    public static final Item VINE = item("vine", 0);
    public static final Item WARD_ARMOR_TRIM_SMITHING_TEMPLATE = item("ward_armor_trim_smithing_template", 0);
    public static final Item ARROW = item("arrow", 0);
    public static final Item BREAD = item("bread", 0);
    /**
     * From here, all but the diamond pickaxe and bow are plain items with durability only, so they
     * give no attack, armor or mining bonus.
     */
    public static final Item CROSSBOW = item("crossbow", 465);
    public static final Item DIAMOND_BOOTS = item("diamond_boots", 429);
    public static final Item DIAMOND_CHESTPLATE = item("diamond_chestplate", 528);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new PickaxeItem(new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1561, 8.0F, 3.0F, 10, () -> Ingredient.of(DIAMOND)), new Item.Properties()));
    public static final Item DIAMOND_SWORD = item("diamond_sword", 1561);
    public static final Item IRON_CHESTPLATE = item("iron_chestplate", 240);
    public static final Item IRON_PICKAXE = item("iron_pickaxe", 250);
    public static final Item IRON_SWORD = item("iron_sword", 250);
    public static final Item LEATHER_CHESTPLATE = item("leather_chestplate", 80);
    public static final Item NETHERITE_SWORD = item("netherite_sword", 2031);
    public static final Item TRIDENT = item("trident", 250);
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));

    static {
        // Gives each block not yet in BY_BLOCK, except water, a plain block item named by its
        // path; 1.21.1 gives items only to chosen blocks.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (!Item.BY_BLOCK.containsKey(block) && block != Blocks.WATER) {
                register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
            }
        }
    }

    private Items() {}

    private static Item item(String name, int durability) {
        return register(name, new Item(new Item.Properties().durability(durability)));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)), item);
        return item;
    }
}
