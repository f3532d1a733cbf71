// Stand-in for Minecraft 1.21.1.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

/** An advancement trigger and its conditions, as the advancement JSON holds them. */
public record Criterion(String trigger, JsonObject conditions) {
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger);
        json.add("conditions", conditions);
        return json;
    }
}
