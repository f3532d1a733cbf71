/*
 * Runs the data generator in "data" mode through StandInLoader into a JUnit temporary directory.
 * It then reads the generated JSON under data/hollowmarch and checks two recipes and three block
 * loot tables field by field.
 */
package com.brivalio.hollowmarch.core.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    /**
     * JUnit gives each test a new empty directory and removes it afterwards, so each run writes
     * from scratch.
     */
    @TempDir
    Path out;

    @Test
    void dataRunWritesRecipesAndLootTables() throws IOException {
        StandInLoader.main(new String[] {"data", out.toString()});

        JsonObject shelf = read("recipe/spruce_bookshelf.json");
        assertEquals("minecraft:crafting_shaped", shelf.get("type").getAsString());
        // Comparing the pattern's JSON text checks all three rows and their order at once.
        assertEquals("[\"PPP\",\"BBB\",\"PPP\"]", shelf.get("pattern").toString());
        assertEquals("minecraft:book", shelf.getAsJsonObject("key").getAsJsonObject("B").get("item").getAsString());
        assertEquals("hollowmarch:spruce_bookshelf", shelf.getAsJsonObject("result").get("id").getAsString());
        assertTrue(shelf.getAsJsonObject("criteria").has("has_planks"));

        JsonObject cut = read("recipe/ice_brick_slab_from_stonecutting.json");
        assertEquals("minecraft:stonecutting", cut.get("type").getAsString());
        assertEquals("hollowmarch:ice_bricks", cut.getAsJsonObject("ingredient").get("item").getAsString());
        // The stonecutter makes two slabs from one ice brick.
        assertEquals(2, cut.getAsJsonObject("result").get("count").getAsInt());

        // Silk touch gives the shelf, anything else 3 books.
        JsonObject books = entry(read("loot_table/blocks/birch_bookshelf.json"))
                .getAsJsonArray("children").get(1).getAsJsonObject();
        assertEquals("minecraft:book", books.get("name").getAsString());
        assertEquals(3, books.getAsJsonArray("functions").get(0).getAsJsonObject().get("count").getAsInt());

        // The slab's first function sets count 2 under a condition whose state property type is
        // "double".
        JsonObject setCount = entry(read("loot_table/blocks/snow_brick_slab.json")).getAsJsonArray("functions").get(0).getAsJsonObject();
        assertEquals(2, setCount.get("count").getAsInt());
        assertEquals("double", setCount.getAsJsonArray("conditions").get(0).getAsJsonObject()
                .getAsJsonObject("properties").get("type").getAsString());
        assertEquals("hollowmarch:launcher", entry(read("loot_table/blocks/launcher.json")).get("name").getAsString());
    }

    private JsonObject read(String path) throws IOException {
        // Paths are relative to data/hollowmarch in the output; a missing file makes
        // Files.readString throw NoSuchFileException, which fails the test.
        return JsonParser.parseString(Files.readString(out.resolve("data/hollowmarch/" + path))).getAsJsonObject();
    }

    private static JsonObject entry(JsonObject table) {
        // Returns the first entry of the first pool; any later pools or entries go unchecked.
        return table.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
    }
}
