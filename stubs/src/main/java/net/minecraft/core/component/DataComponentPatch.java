// Stand-in for Minecraft's net.minecraft.core.component.DataComponentPatch: only what the mod uses.
package net.minecraft.core.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
        public <T> DataResult<Pair<DataComponentPatch, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                Builder b = builder();
                List<String> errors = new ArrayList<>();
                map.entries().forEach(e -> ops.getStringValue(e.getFirst()).ifSuccess(key -> {
                    boolean removed = key.startsWith("!");
                    Identifier id = Identifier.tryParse(removed ? key.substring(1) : key);
                    DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
                    if (type == null) { errors.add("Unknown component " + key); return; }
                    if (removed) { b.map.put(type, Optional.empty()); return; }
                    if (type.codec() == null) { errors.add("Component " + key + " is not persistent"); return; }
                    type.codec().parse(ops, e.getSecond()).ifSuccess(v -> b.map.put(type, Optional.of(v))).ifError(err -> errors.add(key + ": " + err.message()));
                }));
                DataComponentPatch patch = b.build();
                return errors.isEmpty() ? DataResult.success(Pair.of(patch, ops.empty())) : DataResult.error(() -> String.join("; ", errors), Pair.of(patch, ops.empty()));
            });
        }
        public <T> DataResult<T> encode(DataComponentPatch input, DynamicOps<T> ops, T prefix) {
            Map<T, T> out = new LinkedHashMap<>();
            for (Map.Entry<DataComponentType<?>, Optional<?>> e : input.map.entrySet()) {
                Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
                if (id == null || e.getKey().isTransient()) continue;
                if (e.getValue().isEmpty()) { out.put(ops.createString("!" + id), ops.emptyMap()); continue; }
                DataResult<T> v = encodeValue(e.getKey(), e.getValue().get(), ops);
                if (v.isError()) return v;
                out.put(ops.createString(id.toString()), v.getOrThrow());
            }
            return ops.mergeToMap(prefix, out);
        }
        @SuppressWarnings("unchecked")
        private <A, T> DataResult<T> encodeValue(DataComponentType<A> type, Object value, DynamicOps<T> ops) { return type.codec().encodeStart(ops, (A) value); }
    };
    private final Map<DataComponentType<?>, Optional<?>> map;

    private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) { this.map = map; }

    public static Builder builder() { return new Builder(); }
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> get(DataComponentType<? extends T> type) { return (Optional<? extends T>) map.get(type); }
    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() { return map.entrySet(); }
    public int size() { return map.size(); }
    public boolean isEmpty() { return map.isEmpty(); }
    @Override public boolean equals(Object o) { return o instanceof DataComponentPatch p && p.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    @Override public String toString() { return "Patch" + map; }

    /**
     * This stub's builder can only add values, so removal entries come only from decoding; the
     * game's builder also has a remove method.
     */
    public static class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();
        Builder() {}
        public <T> Builder set(DataComponentType<T> type, T value) { map.put(type, Optional.of(value)); return this; }
        public <T> Builder set(TypedDataComponent<T> c) { return set(c.type(), c.value()); }
        Builder setUnchecked(DataComponentType<?> type, Object value) { map.put(type, Optional.of(value)); return this; }
        public DataComponentPatch build() { return map.isEmpty() ? EMPTY : new DataComponentPatch(new LinkedHashMap<>(map)); }
    }
}
