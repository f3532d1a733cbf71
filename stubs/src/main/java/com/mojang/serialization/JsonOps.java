// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** The gson JSON format; pass INSTANCE with a JsonElement to Codec.parse. */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
