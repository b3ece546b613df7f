// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult: only what the mod uses.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Results here carry no Lifecycle, unlike DataFixerUpper, where every success and error also holds
 * one and map and flatMap combine them.
 */
public abstract sealed class DataResult<R> permits DataResult.Success, DataResult.Error {
    public static <R> DataResult<R> success(R value) { return new Success<>(value); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message, Optional.empty()); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new Error<>(message, Optional.ofNullable(partial)); }

    public abstract Optional<R> result();
    public abstract Optional<Error<R>> error();
    public abstract Optional<R> resultOrPartial();
    public abstract <T> DataResult<T> map(Function<? super R, ? extends T> f);
    public abstract <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f);
    public abstract DataResult<R> mapError(UnaryOperator<String> f);
    public abstract boolean isSuccess();
    public boolean isError() { return !isSuccess(); }
    public Optional<R> resultOrPartial(Consumer<String> onError) { error().ifPresent(e -> onError.accept(e.message())); return resultOrPartial(); }
    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }
    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (this instanceof Success<R> s) return s.value;
        throw exception.apply(((Error<R>) this).message());
    }
    public DataResult<R> ifSuccess(Consumer<? super R> c) { result().ifPresent(c); return this; }
    public DataResult<R> ifError(Consumer<? super Error<R>> c) { error().ifPresent(c); return this; }

    public static final class Success<R> extends DataResult<R> {
        private final R value;
        Success(R value) { this.value = value; }
        public Optional<R> result() { return Optional.of(value); }
        public Optional<Error<R>> error() { return Optional.empty(); }
        public Optional<R> resultOrPartial() { return Optional.of(value); }
        public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return new Success<>(f.apply(value)); }
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return f.apply(value); }
        public DataResult<R> mapError(UnaryOperator<String> f) { return this; }
        public boolean isSuccess() { return true; }
        @Override public String toString() { return "DataResult.Success[" + value + "]"; }
    }

    public static final class Error<R> extends DataResult<R> {
        private final Supplier<String> messageSupplier;
        private final Optional<R> partial;
        Error(Supplier<String> messageSupplier, Optional<R> partial) { this.messageSupplier = messageSupplier; this.partial = partial; }
        public String message() { return messageSupplier.get(); }
        public Optional<R> result() { return Optional.empty(); }
        public Optional<Error<R>> error() { return Optional.of(this); }
        public Optional<R> resultOrPartial() { return partial; }
        public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return new Error<>(messageSupplier, partial.map(f)); }
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
            if (partial.isEmpty()) return new Error<>(messageSupplier, Optional.empty());
            DataResult<T> next = f.apply(partial.get());
            return new Error<>(next instanceof Error<T> e ? () -> messageSupplier.get() + "; " + e.message() : messageSupplier, next.resultOrPartial());
        }
        public DataResult<R> mapError(UnaryOperator<String> f) { return new Error<>(() -> f.apply(messageSupplier.get()), partial); }
        public boolean isSuccess() { return false; }
        @Override public String toString() { return "DataResult.Error['" + message() + "'" + partial.map(p -> ": " + p).orElse("") + "]"; }
    }
}
