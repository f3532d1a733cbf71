package com.brivalio.hollowmarch.core.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivalio.hollowmarch.TestHost;
import com.brivalio.hollowmarch.core.registry.HMBlocks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    @TempDir
    Path out;

    @Test
    void dataRunWritesRecipesAndLootTables() throws IOException {
        StandInLoader.main(new String[] {"data", out.toString()});

        JsonObject shelf = read("recipe/spruce_bookshelf.json");
        assertEquals("minecraft:crafting_shaped", shelf.get("type").getAsString());
        assertEquals("[\"PPP\",\"BBB\",\"PPP\"]", shelf.get("pattern").toString());
        assertEquals("minecraft:book", shelf.getAsJsonObject("key").getAsJsonObject("B").get("item").getAsString());
        assertEquals("hollowmarch:spruce_bookshelf", shelf.getAsJsonObject("result").get("id").getAsString());
        assertTrue(shelf.getAsJsonObject("criteria").has("has_planks"));

        JsonObject cut = read("recipe/ice_brick_slab_from_stonecutting.json");
        assertEquals("minecraft:stonecutting", cut.get("type").getAsString());
        assertEquals("hollowmarch:ice_bricks", cut.getAsJsonObject("ingredient").get("item").getAsString());
        assertEquals(2, cut.getAsJsonObject("result").get("count").getAsInt());

        // Silk touch gives the shelf, anything else 3 books.
        JsonObject books = entry(read("loot_table/blocks/birch_bookshelf.json"))
                .getAsJsonArray("children").get(1).getAsJsonObject();
        assertEquals("minecraft:book", books.get("name").getAsString());
        assertEquals(3, books.getAsJsonArray("functions").get(0).getAsJsonObject().get("count").getAsInt());

        JsonObject setCount = entry(read("loot_table/blocks/snow_brick_slab.json")).getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals(2, setCount.get("count").getAsInt());
        assertEquals("double", setCount.getAsJsonArray("conditions").get(0).getAsJsonObject()
                .getAsJsonObject("properties").get("type").getAsString());
        assertEquals("hollowmarch:launcher", entry(read("loot_table/blocks/launcher.json")).get("name").getAsString());
    }

    @Test
    void aKnownBlockWithoutTableFailsGeneration() {
        DataGenerator generator = new DataGenerator(out);
        generator.addProvider(true, new LootTableProvider(generator.getPackOutput(), Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(OneTable::new, LootContextParamSets.BLOCK)), lookup()));
        Exception e = assertThrows(IllegalStateException.class, generator::run);
        assertTrue(e.getMessage().contains("hollowmarch:snow_bricks"), e.getMessage());
    }

    @Test
    void aRepeatedRecipeIdFailsGeneration() {
        DataProvider twice = new RecipeProvider(new DataGenerator(out).getPackOutput(), lookup()) {
            @Override
            protected void buildRecipes(RecipeOutput output) {
                for (int i = 0; i < 2; i++) {
                    ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, Items.BOOK).pattern("#").define('#', Items.STICK)
                            .unlockedBy("has_stick", has(Items.STICK)).save(output, ResourceLocation.fromNamespaceAndPath("hollowmarch", "same"));
                }
            }
        };
        Exception e = assertThrows(IllegalStateException.class, twice::run);
        assertEquals("Duplicate recipe hollowmarch:same", e.getMessage());
    }

    private static CompletableFuture<HolderLookup.Provider> lookup() {
        return CompletableFuture.completedFuture(TestHost.level().registryAccess());
    }

    private JsonObject read(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve("data/hollowmarch/" + path))).getAsJsonObject();
    }

    private static JsonObject entry(JsonObject table) {
        return table.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
    }

    /** Knows two blocks but makes a table for one. */
    private static class OneTable extends BlockLootSubProvider {
        OneTable(HolderLookup.Provider registries) {
            super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
        }

        @Override
        protected void generate() {
            dropSelf(HMBlocks.ICE_BRICKS.get());
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            return List.of(HMBlocks.ICE_BRICKS.get(), HMBlocks.SNOW_BRICKS.get());
        }
    }
}
