// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.Optional;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
    Codec<Integer> INT = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
            ? DataResult.success(json.getAsInt()) : DataResult.error(() -> "Not a number: " + json);
    Codec<Boolean> BOOL = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()
            ? DataResult.success(json.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + json);
    Codec<String> STRING = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
            ? DataResult.success(json.getAsString()) : DataResult.error(() -> "Not a string: " + json);

    DataResult<A> decodeJson(JsonElement json);

    /**
     * Ignores ops and decodes only gson input; the library reads through whatever DynamicOps it is
     * given.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return input instanceof JsonElement json ? decodeJson(json) : DataResult.error(() -> "Not JSON: " + input);
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.comapFlatMap(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"), v -> v);
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull()
                    ? DataResult.error(() -> "No key " + name + " in " + object) : decodeJson(value);
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull()
                    ? DataResult.success(Optional.empty()) : decodeJson(value).map(Optional::of);
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> optional = optionalFieldOf(name);
        return object -> optional.decodeJson(object).map(o -> o.orElse(defaultValue));
    }

    /**
     * Drops from, so this stub cannot encode; DataFixerUpper's xmap uses it for encoding.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return json -> decodeJson(json).map(to);
    }

    /**
     * from is unused here too, unlike the library.
     */
    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to,
            Function<? super B, ? extends A> from) {
        return json -> decodeJson(json).flatMap(a -> to.apply(a).<B>map(b -> b));
    }

}
