// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class LootTable {
    private LootTable() {}

    public static Builder lootTable() { return new Builder(); }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        private ResourceLocation paramSet;

        public Builder withPool(JsonObject pool) {
            pools.add(pool);
            return this;
        }

        public Builder setParamSet(ResourceLocation paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        /**
         * Writes JSON directly, unlike the game's builder, and always sets random_sequence to the
         * id.
         */
        public JsonObject toJson(ResourceLocation id) {
            JsonObject json = new JsonObject();
            if (paramSet != null) json.addProperty("type", paramSet.toString());
            json.add("pools", pools);
            json.addProperty("random_sequence", id.toString());
            return json;
        }
    }
}
