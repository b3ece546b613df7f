// Stand-in for DataFixerUpper's com.mojang.serialization.RecordBuilder: only what the mod uses.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final Map<T, T> entries = new LinkedHashMap<>();
    private DataResult.Error<?> error;

    public RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }
    public RecordBuilder<T> add(T key, T value) { entries.put(key, value); return this; }
    public RecordBuilder<T> add(String key, T value) { return add(ops.createString(key), value); }
    public RecordBuilder<T> add(String key, DataResult<T> value) {
        value.resultOrPartial().ifPresent(v -> add(key, v));
        value.error().ifPresent(e -> withError(e));
        return this;
    }
    public <E> RecordBuilder<T> add(String key, E value, Encoder<E> encoder) { return add(key, encoder.encodeStart(ops, value)); }
    /**
     * Only the first error is kept, and later ones are dropped; DataFixerUpper's record builders
     * join the messages of every failed field.
     */
    public RecordBuilder<T> withError(DataResult.Error<?> e) { if (error == null) error = e; return this; }
    public DataResult<T> build(T prefix) {
        DataResult<T> merged = ops.mergeToMap(prefix, entries);
        if (error != null) { DataResult.Error<?> e = error; return DataResult.error(e::message, merged.resultOrPartial().orElse(null)); }
        return merged;
    }
    public DataResult<T> build(DataResult<T> prefix) { return prefix.flatMap(this::build); }
}
