// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result, 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        return define(symbol, Ingredient.of(item));
    }

    /**
     * Redefining a symbol overwrites it here, while the game's builder throws when a symbol is
     * already defined or is a space.
     */
    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        key.put(symbol, ingredient);
        return this;
    }

    /**
     * Rows of differing widths are accepted here; the game's builder throws when a row is not as
     * wide as the first.
     */
    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    @Override
    protected JsonObject toJson(ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", category.bookCategory);
        JsonObject keyJson = new JsonObject();
        key.forEach((symbol, ingredient) -> {
            if (rows.stream().noneMatch(row -> row.indexOf(symbol) >= 0)) {
                throw new IllegalStateException("Ingredient '" + symbol + "' is defined but not used in pattern of " + id);
            }
            keyJson.add(String.valueOf(symbol), ingredient(ingredient));
        });
        JsonArray pattern = new JsonArray();
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) {
                    throw new IllegalStateException("Pattern in " + id + " uses undefined symbol '" + c + "'");
                }
            }
            pattern.add(row);
        }
        json.add("key", keyJson);
        json.add("pattern", pattern);
        return json;
    }
}
