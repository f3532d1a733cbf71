// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Decodes A from fields of a JSON object, so several map codecs can share one object. */
@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decodeJson(JsonObject object);

    /** Pairs this codec with the getter that reads the field back from O (kept, never called). */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    /** Reads a whole-object codec's fields from the map's JSON object. */
    static <A> MapCodec<A> assumeMapUnsafe(Codec<A> codec) {
        return codec::decodeJson;
    }

    /** A codec that requires a JSON object and decodes it with this map codec. */
    default Codec<A> codec() {
        return json -> json.isJsonObject()
                ? decodeJson(json.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + json);
    }
}
