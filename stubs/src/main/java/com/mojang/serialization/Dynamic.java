// Stand-in for DataFixerUpper's com.mojang.serialization.Dynamic: only what the mod uses.
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;
    public Dynamic(DynamicOps<T> ops, T value) { this.ops = ops; this.value = value == null ? ops.empty() : value; }
    public Dynamic(DynamicOps<T> ops) { this(ops, ops.empty()); }
    public DynamicOps<T> getOps() { return ops; }
    public T getValue() { return value; }
    public <U> Dynamic<U> convert(DynamicOps<U> outOps) { return new Dynamic<>(outOps, ops.convertTo(outOps, value)); }
    public <A> DataResult<A> read(Decoder<? extends A> decoder) { return decoder.parse(ops, value).map(a -> a); }
}
