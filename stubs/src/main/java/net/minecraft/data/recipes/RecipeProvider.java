// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.registries = registries;
    }

    @Override
    public final void run() throws IOException {
        registries.join();
        Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
        buildRecipes((id, recipe) -> {
            if (recipes.putIfAbsent(id, recipe) != null) throw new IllegalStateException("Duplicate recipe " + id);
        });
        // Only recipe files are written; Minecraft also writes each recipe's unlock advancement.
        for (Map.Entry<ResourceLocation, JsonObject> entry : recipes.entrySet()) {
            DataProvider.saveStable(entry.getValue(), recipePathProvider.json(entry.getKey()));
        }
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion has(ItemLike item) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", RecipeBuilder.itemId(item));
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        return new Criterion("minecraft:inventory_changed", conditions);
    }

    public static RecipeBuilder buttonBuilder(ItemLike button, Ingredient material) {
        return ShapelessRecipeBuilder.shapeless(RecipeCategory.REDSTONE, button).requires(material);
    }

    public static RecipeBuilder pressurePlateBuilder(RecipeCategory category, ItemLike pressurePlate, Ingredient material) {
        return ShapedRecipeBuilder.shaped(category, pressurePlate).define('#', material).pattern("##");
    }
}
