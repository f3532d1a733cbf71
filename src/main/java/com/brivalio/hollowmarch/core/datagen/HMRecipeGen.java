/*
 * Generates the crafting and stonecutting recipes for the bookshelves, air wool and the ice and
 * snow brick families. buildRecipes calls a small helper per recipe shape. Each helper fixes the
 * pattern, output count, category and unlock criteria, then saves under an id in the hollowmarch
 * namespace built by rl. The recipes do not depend on each other, so the order of calls only
 * matters for keeping every id unique.
 */
package com.brivalio.hollowmarch.core.datagen;

import com.brivalio.hollowmarch.core.registry.HMBlocks;
import com.brivalio.hollowmarch.core.registry.HMItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.SingleItemRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HMRecipeGen extends RecipeProvider {
    public HMRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    /**
     * Each call below writes one recipe, or three for stonecutBricks, and the provider rejects a
     * repeated id.
     */
    @Override
    protected void buildRecipes(RecipeOutput out) {
        // ================= BOOKSHELVES =================
        bookshelf(out, "spruce_bookshelf",   HMBlocks.SPRUCE_BOOKSHELF.get(),   Blocks.SPRUCE_PLANKS);
        // The id string is used verbatim as the recipe path, so it must differ from every other id
        // here.
        bookshelf(out, "birch_bookshelf",    HMBlocks.BIRCH_BOOKSHELF.get(),    Blocks.BIRCH_PLANKS);
        bookshelf(out, "jungle_bookshelf",   HMBlocks.JUNGLE_BOOKSHELF.get(),   Blocks.JUNGLE_PLANKS);
        bookshelf(out, "acacia_bookshelf",   HMBlocks.ACACIA_BOOKSHELF.get(),   Blocks.ACACIA_PLANKS);
        bookshelf(out, "dark_oak_bookshelf", HMBlocks.DARK_OAK_BOOKSHELF.get(), Blocks.DARK_OAK_PLANKS);
        bookshelf(out, "mangrove_bookshelf", HMBlocks.MANGROVE_BOOKSHELF.get(), Blocks.MANGROVE_PLANKS);
        bookshelf(out, "cherry_bookshelf",   HMBlocks.CHERRY_BOOKSHELF.get(),   Blocks.CHERRY_PLANKS);
        bookshelf(out, "bamboo_bookshelf",   HMBlocks.BAMBOO_BOOKSHELF.get(),   Blocks.BAMBOO_PLANKS);
        bookshelf(out, "crimson_bookshelf",  HMBlocks.CRIMSON_BOOKSHELF.get(),  Blocks.CRIMSON_PLANKS);
        bookshelf(out, "warped_bookshelf",   HMBlocks.WARPED_BOOKSHELF.get(),   Blocks.WARPED_PLANKS);

        // ================= AIR WOOL =================
        airWool(out, "white",        HMBlocks.AIR_WOOL_WHITE.get(),       Blocks.WHITE_WOOL);
        // Only the colour is passed, and airWool prefixes it, so "orange" becomes the id
        // "air_wool_orange".
        airWool(out, "orange",       HMBlocks.AIR_WOOL_ORANGE.get(),      Blocks.ORANGE_WOOL);
        airWool(out, "magenta",      HMBlocks.AIR_WOOL_MAGENTA.get(),     Blocks.MAGENTA_WOOL);
        airWool(out, "light_blue",   HMBlocks.AIR_WOOL_LIGHT_BLUE.get(),  Blocks.LIGHT_BLUE_WOOL);
        airWool(out, "yellow",       HMBlocks.AIR_WOOL_YELLOW.get(),      Blocks.YELLOW_WOOL);
        airWool(out, "lime",         HMBlocks.AIR_WOOL_LIME.get(),        Blocks.LIME_WOOL);
        airWool(out, "pink",         HMBlocks.AIR_WOOL_PINK.get(),        Blocks.PINK_WOOL);
        airWool(out, "gray",         HMBlocks.AIR_WOOL_GRAY.get(),        Blocks.GRAY_WOOL);
        airWool(out, "light_gray",   HMBlocks.AIR_WOOL_LIGHT_GRAY.get(),  Blocks.LIGHT_GRAY_WOOL);
        airWool(out, "cyan",         HMBlocks.AIR_WOOL_CYAN.get(),        Blocks.CYAN_WOOL);
        airWool(out, "purple",       HMBlocks.AIR_WOOL_PURPLE.get(),      Blocks.PURPLE_WOOL);
        airWool(out, "blue",         HMBlocks.AIR_WOOL_BLUE.get(),        Blocks.BLUE_WOOL);
        airWool(out, "brown",        HMBlocks.AIR_WOOL_BROWN.get(),       Blocks.BROWN_WOOL);
        airWool(out, "green",        HMBlocks.AIR_WOOL_GREEN.get(),       Blocks.GREEN_WOOL);
        airWool(out, "red",          HMBlocks.AIR_WOOL_RED.get(),         Blocks.RED_WOOL);
        airWool(out, "black",        HMBlocks.AIR_WOOL_BLACK.get(),       Blocks.BLACK_WOOL);

        // ================= ICE BRICK FAMILY =================
        bricksFrom2x2(out, "ice_bricks", HMBlocks.ICE_BRICKS.get(), Blocks.ICE);
        // The family pieces use the crafted bricks as their base, not raw ice.
        stairs(out, "ice_brick_stairs", HMBlocks.ICE_BRICK_STAIRS.get(), HMBlocks.ICE_BRICKS.get());
        slab(out, "ice_brick_slab", HMBlocks.ICE_BRICK_SLAB.get(), HMBlocks.ICE_BRICKS.get());
        wall(out, "ice_brick_wall", HMBlocks.ICE_BRICK_WALL.get(), HMBlocks.ICE_BRICKS.get());
        fence(out, "ice_brick_fence", HMBlocks.ICE_BRICK_FENCE.get(), HMBlocks.ICE_BRICKS.get());
        button(out, "ice_brick_button", HMBlocks.ICE_BRICK_BUTTON.get(), HMBlocks.ICE_BRICKS.get());
        pressurePlate(out, "ice_brick_pressure_plate", HMBlocks.ICE_BRICK_PRESSURE_PLATE.get(), HMBlocks.ICE_BRICKS.get());
        // These recipes use a "_from_stonecutting" suffix, so "ice_brick_stairs_from_stonecutting"
        // does not collide with the crafting id "ice_brick_stairs".
        stonecutBricks(out, "ice_brick", HMBlocks.ICE_BRICKS.get(), HMBlocks.ICE_BRICK_STAIRS.get(),
                HMBlocks.ICE_BRICK_SLAB.get(), HMBlocks.ICE_BRICK_WALL.get());

        // ================= SNOW BRICK FAMILY =================
        bricksFrom2x2(out, "snow_bricks", HMBlocks.SNOW_BRICKS.get(), Blocks.SNOW_BLOCK);
        // This block mirrors the ice family, with snow blocks as the brick ingredient.
        stairs(out, "snow_brick_stairs", HMBlocks.SNOW_BRICK_STAIRS.get(), HMBlocks.SNOW_BRICKS.get());
        slab(out, "snow_brick_slab", HMBlocks.SNOW_BRICK_SLAB.get(), HMBlocks.SNOW_BRICKS.get());
        wall(out, "snow_brick_wall", HMBlocks.SNOW_BRICK_WALL.get(), HMBlocks.SNOW_BRICKS.get());
        fence(out, "snow_brick_fence", HMBlocks.SNOW_BRICK_FENCE.get(), HMBlocks.SNOW_BRICKS.get());
        button(out, "snow_brick_button", HMBlocks.SNOW_BRICK_BUTTON.get(), HMBlocks.SNOW_BRICKS.get());
        pressurePlate(out, "snow_brick_pressure_plate", HMBlocks.SNOW_BRICK_PRESSURE_PLATE.get(), HMBlocks.SNOW_BRICKS.get());
        stonecutBricks(out, "snow_brick", HMBlocks.SNOW_BRICKS.get(), HMBlocks.SNOW_BRICK_STAIRS.get(),
                HMBlocks.SNOW_BRICK_SLAB.get(), HMBlocks.SNOW_BRICK_WALL.get());
    }

    /**
     * The ring of eight wool around one phantomite yields 9 air wool, about one output per input
     * item. Either unlock criterion alone unlocks the recipe.
     */
    private void airWool(RecipeOutput out, String color, Block result, ItemLike wool) {
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, result, 9)
                .pattern("WWW").pattern("WPW").pattern("WWW")
                .define('W', wool).define('P', HMItems.PHANTOMITE.get())
                .unlockedBy("has_phantomite", has(HMItems.PHANTOMITE.get())).unlockedBy("has_wool", has(wool))
                .save(out, rl("air_wool_" + color));
    }

    /**
     * Six planks around a row of three books make one bookshelf, the builder's default count.
     */
    private void bookshelf(RecipeOutput out, String id, Block result, ItemLike planks) {
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, result)
                .pattern("PPP").pattern("BBB").pattern("PPP")
                .define('P', planks).define('B', Items.BOOK)
                .unlockedBy("has_book", has(Items.BOOK)).unlockedBy("has_planks", has(planks))
                .save(out, rl(id));
    }

    // ---------------- BASIC FAMILY PATTERNS ----------------
    private void bricksFrom2x2(RecipeOutput out, String id, Block result, ItemLike ingredient) {
        // A 2x2 of the ingredient gives 4 bricks, so one ice block becomes one ice brick.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, result, 4)
                .pattern("##").pattern("##").define('#', ingredient)
                .unlockedBy("has_ingredient", has(ingredient)).save(out, rl(id));
    }

    private void stairs(RecipeOutput out, String id, Block result, ItemLike base) {
        // Six base blocks in a staircase shape give 4 stairs.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, result, 4)
                .pattern("#  ").pattern("## ").pattern("###")
                .define('#', base).unlockedBy("has_base", has(base)).save(out, rl(id));
    }

    private void slab(RecipeOutput out, String id, Block result, ItemLike base) {
        // One row of three base blocks gives 6 slabs, the same one-block-per-two-slabs ratio the
        // stonecutter uses.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, result, 6)
                .pattern("###")
                .define('#', base).unlockedBy("has_base", has(base)).save(out, rl(id));
    }

    private void wall(RecipeOutput out, String id, Block result, ItemLike base) {
        // Two rows of three give 6 walls, one per block used.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, result, 6)
                .pattern("###").pattern("###").define('#', base)
                .unlockedBy("has_base", has(base)).save(out, rl(id));
    }

    private void fence(RecipeOutput out, String id, Block result, ItemLike base) {
        // Four base blocks and two sticks give 3 fences.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, result, 3)
                .pattern("#S#").pattern("#S#").define('#', base).define('S', Items.STICK)
                .unlockedBy("has_base", has(base)).save(out, rl(id));
    }

    private void button(RecipeOutput out, String id, Block result, ItemLike base) {
        // The inherited builder sets the shape, category and count, and this method adds only the
        // unlock criterion and id.
        buttonBuilder(result, Ingredient.of(base))
                .unlockedBy("has_base", has(base))
                .save(out, rl(id));
    }

    private void pressurePlate(RecipeOutput out, String id, Block result, ItemLike base) {
        // The inherited builder supplies the pattern and count, and the category is set to
        // redstone here.
        pressurePlateBuilder(RecipeCategory.REDSTONE, result, Ingredient.of(base))
                .unlockedBy("has_base", has(base))
                .save(out, rl(id));
    }

    /**
     * Each stonecutter recipe consumes one base brick. The slab recipe gives 2 slabs, matching the
     * crafting ratio of 3 bricks to 6 slabs.
     */
    private void stonecutBricks(RecipeOutput out, String prefix, ItemLike baseBricks, ItemLike stairs, ItemLike slab, ItemLike wall) {
        // Stairs come 1 to 1 here, cheaper than crafting, which needs 6 bricks for 4 stairs.
        stonecut(out, prefix + "_stairs_from_stonecutting", RecipeCategory.BUILDING_BLOCKS, stairs, 1, baseBricks);
        stonecut(out, prefix + "_slab_from_stonecutting", RecipeCategory.BUILDING_BLOCKS, slab, 2, baseBricks);
        // The wall uses the decorations category, matching the crafted wall.
        stonecut(out, prefix + "_wall_from_stonecutting", RecipeCategory.DECORATIONS, wall, 1, baseBricks);
    }

    private void stonecut(RecipeOutput out, String id, RecipeCategory cat, ItemLike result, int count, ItemLike input) {
        // This builds a single-input stonecutter recipe that turns one input item into count
        // results.
        SingleItemRecipeBuilder.stonecutting(Ingredient.of(input), cat, result, count)
                .unlockedBy("has_input", has(input)).save(out, rl(id));
    }

    // Recipe id in the mod's namespace
    private static ResourceLocation rl(String path) {
        // fromNamespaceAndPath throws if the path has characters a resource location does not
        // allow, such as upper-case letters.
        return ResourceLocation.fromNamespaceAndPath("hollowmarch", path);
    }
}
