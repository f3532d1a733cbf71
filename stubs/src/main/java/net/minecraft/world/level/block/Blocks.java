// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.ItemAbilities;

public final class Blocks {
    /**
     * All stone-like entries share 1.5 hardness and 6.0 blast resistance, so cobblestone (2.0 in
     * Minecraft) and copper (3.0 in Minecraft) come out softer than in the game.
     */
    private static final Properties ROCK = Properties.of().requiresCorrectToolForDrops().strength(1.5F, 6.0F);
    private static final Properties SOIL = Properties.of().strength(0.5F);
    /**
     * Every wooden entry shares 2.0 hardness here, while Minecraft gives chests 2.5 and
     * bookshelves 1.5.
     */
    private static final Properties WOOD = Properties.of().strength(2.0F, 3.0F);
    private static final Properties WOOL = Properties.of().strength(0.8F);
    private static final TagKey<Block> PICKAXE = BlockTags.MINEABLE_WITH_PICKAXE;
    private static final TagKey<Block> AXE = BlockTags.MINEABLE_WITH_AXE;
    private static final TagKey<Block> SHOVEL = BlockTags.MINEABLE_WITH_SHOVEL;
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of()));
    public static final Block STONE = register("stone", new Block(ROCK), PICKAXE);
    public static final Block COBBLESTONE = register("cobblestone", new Block(ROCK), PICKAXE);
    public static final Block GRANITE = register("granite", new Block(ROCK), PICKAXE);
    public static final Block DIORITE = register("diorite", new Block(ROCK), PICKAXE);
    public static final Block ANDESITE = register("andesite", new Block(ROCK), PICKAXE);
    public static final Block SAND = register("sand", new Block(SOIL), SHOVEL);
    public static final Block RED_SAND = register("red_sand", new Block(SOIL), SHOVEL);
    public static final Block DIRT = register("dirt", new Block(SOIL), SHOVEL, BlockTags.DIRT);
    public static final Block GRASS_BLOCK = register("grass_block", new Block(SOIL), SHOVEL, BlockTags.DIRT);
    public static final Block PODZOL = register("podzol", new Block(SOIL), SHOVEL, BlockTags.DIRT);
    public static final Block MYCELIUM = register("mycelium", new Block(SOIL), SHOVEL, BlockTags.DIRT);
    public static final Block DIRT_PATH = register("dirt_path", new Block(SOIL), SHOVEL);
    public static final Block OAK_LOG = register("oak_log", new Block(WOOD), AXE, BlockTags.LOGS);
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", new Block(WOOD), AXE, BlockTags.LOGS);
    public static final Block COPPER_BLOCK = register("copper_block", new Block(ROCK), PICKAXE);
    public static final Block EXPOSED_COPPER = register("exposed_copper", new Block(ROCK), PICKAXE);
    public static final Block WAXED_COPPER_BLOCK = register("waxed_copper_block", new Block(ROCK), PICKAXE);
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(WOOD), AXE);
    public static final Block CHEST = register("chest", new ChestBlock(WOOD), AXE);
    public static final Block BOOKSHELF = register("bookshelf", new Block(WOOD), AXE);
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(WOOD), AXE);
    public static final Block BIRCH_PLANKS = register("birch_planks", new Block(WOOD), AXE);
    public static final Block JUNGLE_PLANKS = register("jungle_planks", new Block(WOOD), AXE);
    public static final Block ACACIA_PLANKS = register("acacia_planks", new Block(WOOD), AXE);
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", new Block(WOOD), AXE);
    public static final Block MANGROVE_PLANKS = register("mangrove_planks", new Block(WOOD), AXE);
    public static final Block CHERRY_PLANKS = register("cherry_planks", new Block(WOOD), AXE);
    public static final Block BAMBOO_PLANKS = register("bamboo_planks", new Block(WOOD), AXE);
    public static final Block CRIMSON_PLANKS = register("crimson_planks", new Block(WOOD), AXE);
    public static final Block WARPED_PLANKS = register("warped_planks", new Block(WOOD), AXE);
    public static final Block WHITE_WOOL = register("white_wool", new Block(WOOL));
    public static final Block ORANGE_WOOL = register("orange_wool", new Block(WOOL));
    public static final Block MAGENTA_WOOL = register("magenta_wool", new Block(WOOL));
    public static final Block LIGHT_BLUE_WOOL = register("light_blue_wool", new Block(WOOL));
    public static final Block YELLOW_WOOL = register("yellow_wool", new Block(WOOL));
    public static final Block LIME_WOOL = register("lime_wool", new Block(WOOL));
    public static final Block PINK_WOOL = register("pink_wool", new Block(WOOL));
    public static final Block GRAY_WOOL = register("gray_wool", new Block(WOOL));
    public static final Block LIGHT_GRAY_WOOL = register("light_gray_wool", new Block(WOOL));
    public static final Block CYAN_WOOL = register("cyan_wool", new Block(WOOL));
    public static final Block PURPLE_WOOL = register("purple_wool", new Block(WOOL));
    public static final Block BLUE_WOOL = register("blue_wool", new Block(WOOL));
    public static final Block BROWN_WOOL = register("brown_wool", new Block(WOOL));
    public static final Block GREEN_WOOL = register("green_wool", new Block(WOOL));
    public static final Block RED_WOOL = register("red_wool", new Block(WOOL));
    public static final Block BLACK_WOOL = register("black_wool", new Block(WOOL));
    public static final Block ICE = register("ice", new Block(SOIL), PICKAXE);
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().requiresCorrectToolForDrops().strength(0.2F)), SHOVEL);
    public static final Block BLACKSTONE = register("blackstone", new Block(ROCK), PICKAXE);
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone", new Block(ROCK), PICKAXE);
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", new Block(ROCK), PICKAXE);
    public static final Block CRACKED_POLISHED_BLACKSTONE_BRICKS = register("cracked_polished_blackstone_bricks", new Block(ROCK), PICKAXE);
    public static final Block CHISELED_POLISHED_BLACKSTONE = register("chiseled_polished_blackstone", new Block(ROCK), PICKAXE);
    public static final Block GILDED_BLACKSTONE = register("gilded_blackstone", new Block(ROCK), PICKAXE);
    public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", new Block(ROCK), PICKAXE);
    public static final Block SANDSTONE_SLAB = register("sandstone_slab", new SlabBlock(ROCK), PICKAXE);
    public static final Block SMOOTH_SANDSTONE_SLAB = register("smooth_sandstone_slab", new SlabBlock(ROCK), PICKAXE);
    public static final Block WHITE_CARPET = register("white_carpet", new CarpetBlock(Properties.of().strength(0.1F)));
    public static final Block MOSS_CARPET = register("moss_carpet", new CarpetBlock(Properties.of().strength(0.1F)));
    public static final Block SCULK_VEIN = register("sculk_vein", new Block(Properties.of().noCollission().strength(0.2F)));

    static {
        convert(ItemAbilities.AXE_STRIP, OAK_LOG, STRIPPED_OAK_LOG);
        convert(ItemAbilities.AXE_SCRAPE, EXPOSED_COPPER, COPPER_BLOCK);
        convert(ItemAbilities.AXE_WAX_OFF, WAXED_COPPER_BLOCK, COPPER_BLOCK);
        for (Block b : new Block[]{GRASS_BLOCK, DIRT, PODZOL, MYCELIUM}) convert(ItemAbilities.SHOVEL_FLATTEN, b, DIRT_PATH);
    }

    private Blocks() {}

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        Holder.Reference<Block> holder = BuiltInRegistries.BLOCK.register(
                ResourceKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)), block);
        // Tags are attached in code, and only the ones listed; Minecraft fills block tags from
        // data packs, so tags such as planks or wool stay empty here.
        for (TagKey<Block> tag : tags) holder.addTag(tag);
        return block;
    }

    private static void convert(net.neoforged.neoforge.common.ItemAbility ability, Block from, Block to) {
        Block.TOOL_MODIFIED.computeIfAbsent(ability, a -> new java.util.HashMap<>()).put(from, to);
    }
}
