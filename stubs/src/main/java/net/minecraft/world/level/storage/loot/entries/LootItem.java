// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;

/**
 * Builds its own entry JSON and takes conditions and functions as raw JSON objects, where the game
 * uses builder types.
 */
public class LootItem {
    private final ItemLike item;
    private final JsonArray conditions = new JsonArray();
    private final JsonArray functions = new JsonArray();

    private LootItem(ItemLike item) {
        this.item = item;
    }

    public static LootItem lootTableItem(ItemLike item) { return new LootItem(item); }

    public LootItem apply(SetItemCountFunction function) { return apply(function.toJson()); }

    public LootItem apply(JsonObject function) {
        functions.add(function);
        return this;
    }

    public LootItem when(JsonObject condition) {
        conditions.add(condition);
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:item");
        if (!conditions.isEmpty()) json.add("conditions", conditions);
        if (!functions.isEmpty()) json.add("functions", functions);
        json.addProperty("name", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return json;
    }
}
