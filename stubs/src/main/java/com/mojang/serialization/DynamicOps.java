// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: only what the mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number value);
    T createString(String value);
    T createList(Stream<T> values);
    T createMap(Stream<Pair<T, T>> entries);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<MapLike<T>> getMap(T input);
    <U> U convertTo(DynamicOps<U> outOps, T input);

    default T emptyMap() { return createMap(Stream.empty()); }
    default T createByte(byte v) { return createNumeric(v); }
    default T createShort(short v) { return createNumeric(v); }
    default T createInt(int v) { return createNumeric(v); }
    default T createLong(long v) { return createNumeric(v); }
    default T createFloat(float v) { return createNumeric(v); }
    default T createDouble(double v) { return createNumeric(v); }
    default T createBoolean(boolean v) { return createByte((byte) (v ? 1 : 0)); }
    default T createMap(Map<T, T> map) { return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()))); }
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    default Number getNumberValue(T input, Number defaultValue) { return getNumberValue(input).result().orElse(defaultValue); }
    default DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return getMap(input).map(MapLike::entries); }
    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        DataResult<MapLike<T>> existing = map == null || map.equals(empty()) ? DataResult.success(MapLike.forMap(Map.of(), this)) : getMap(map);
        return existing.map(m -> {
            Map<T, T> out = new LinkedHashMap<>();
            m.entries().forEach(p -> out.put(p.getFirst(), p.getSecond()));
            out.putAll(values);
            return createMap(out);
        });
    }
    /**
     * DataFixerUpper's DynamicOps declares this method abstract; this stub gives it a default that
     * wraps the pair in a one-entry map and merges that.
     */
    default DataResult<T> mergeToMap(T map, T key, T value) { Map<T, T> m = new LinkedHashMap<>(); m.put(key, value); return mergeToMap(map, m); }
    default DataResult<T> get(T input, String key) {
        return getMap(input).flatMap(m -> { T v = m.get(key); return v == null ? DataResult.error(() -> "No key " + key + " in " + input) : DataResult.success(v); });
    }
    default DataResult<T> mergeToPrimitive(T prefix, T value) { return prefix == null || prefix.equals(empty()) ? DataResult.success(value) : DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value); }
}
