// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class SetItemCountFunction {
    private final ConstantValue count;
    private final JsonArray conditions = new JsonArray();

    private SetItemCountFunction(ConstantValue count) {
        this.count = count;
    }

    /**
     * Takes only constant counts and never adds to the stack size, unlike the game's overloads.
     */
    public static SetItemCountFunction setCount(ConstantValue count) {
        return new SetItemCountFunction(count);
    }

    public SetItemCountFunction when(JsonObject condition) {
        conditions.add(condition);
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:set_count");
        if (!conditions.isEmpty()) json.add("conditions", conditions);
        json.addProperty("count", count.value());
        json.addProperty("add", false);
        return json;
    }
}
