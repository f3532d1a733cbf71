// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Error<R> error;

    private DataResult(R value, Error<R> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * Calls the supplier at once; DataFixerUpper defers it until the message is read.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, new Error<>(message.get()));
    }

    public Optional<Error<R>> error() {
        return Optional.ofNullable(error);
    }

    public R getOrThrow() {
        if (error != null) {
            throw new IllegalStateException(error.message());
        }
        return value;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> fn) {
        return error == null ? success(fn.apply(value)) : error(error::message);
    }

    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> fn) {
        return error == null ? fn.apply(value) : error(error::message);
    }

    /**
     * Holds no partial result, unlike the library's Error.
     */
    public record Error<R>(String message) {
    }
}
