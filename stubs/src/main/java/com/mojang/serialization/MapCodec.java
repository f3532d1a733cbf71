// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    /**
     * Reads only gson JsonObjects; the real MapCodec decodes through any DynamicOps.
     */
    DataResult<A> decodeJson(JsonObject object);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    static <A> MapCodec<A> assumeMapUnsafe(Codec<A> codec) {
        return codec::decodeJson;
    }

    default Codec<A> codec() {
        return json -> json.isJsonObject()
                ? decodeJson(json.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + json);
    }
}
