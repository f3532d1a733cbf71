// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeBuilder {
    protected final RecipeCategory category;
    private final ItemLike result;
    private final int count;
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    public RecipeBuilder unlockedBy(String name, Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = toJson(id);
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("count", count);
        resultJson.addProperty("id", itemId(result));
        json.add("result", resultJson);
        JsonObject criteriaJson = new JsonObject();
        JsonArray anyOf = new JsonArray();
        criteria.forEach((name, criterion) -> {
            criteriaJson.add(name, criterion.toJson());
            anyOf.add(name);
        });
        // Criteria go into the recipe JSON here; Minecraft writes them to a separate recipe
        // advancement.
        json.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        json.add("requirements", requirements);
        output.accept(id, json);
    }

    protected abstract JsonObject toJson(ResourceLocation id);

    static String itemId(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).toString();
    }

    static JsonElement ingredient(Ingredient ingredient) {
        JsonArray items = new JsonArray();
        for (ItemLike item : ingredient.items()) {
            JsonObject json = new JsonObject();
            json.addProperty("item", itemId(item));
            items.add(json);
        }
        return items.size() == 1 ? items.get(0) : items;
    }
}
