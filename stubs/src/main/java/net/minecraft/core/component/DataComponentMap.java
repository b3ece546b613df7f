// Stand-in for Minecraft's net.minecraft.core.component.DataComponentMap: only what the mod uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public interface DataComponentMap extends Iterable<TypedDataComponent<?>>, DataComponentGetter {
    DataComponentMap EMPTY = new Simple(Map.of());
    /**
     * Here decoding goes through the patch codec, so an entry keyed "!" plus an id is accepted and
     * then silently dropped, because removing a type from the empty prototype leaves nothing
     * behind; the game's DataComponentMap codec takes plain component ids only.
     */
    Codec<DataComponentMap> CODEC = Codec.lazyInitialized(() -> DataComponentPatch.CODEC.xmap(p -> { PatchedDataComponentMap m = new PatchedDataComponentMap(EMPTY); m.applyPatch(p); return DataComponentMap.builder().addAll(m).build(); },
            m -> { DataComponentPatch.Builder b = DataComponentPatch.builder(); for (TypedDataComponent<?> c : m) b.setUnchecked(c.type(), c.value()); return b.build(); }));

    Set<DataComponentType<?>> keySet();
    default boolean has(DataComponentType<?> type) { return get(type) != null; }
    default int size() { return keySet().size(); }
    default boolean isEmpty() { return size() == 0; }
    default Stream<TypedDataComponent<?>> stream() { return keySet().stream().map(t -> TypedDataComponent.createUnchecked(t, get(t))); }
    default Iterator<TypedDataComponent<?>> iterator() { return stream().iterator(); }

    static Builder builder() { return new Builder(); }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();
        Builder() {}
        public <T> Builder set(DataComponentType<T> type, T value) { if (value != null) map.put(type, value); else map.remove(type); return this; }
        public Builder addAll(DataComponentMap other) { for (TypedDataComponent<?> c : other) map.put(c.type(), c.value()); return this; }
        public DataComponentMap build() { return map.isEmpty() ? EMPTY : new Simple(new LinkedHashMap<>(map)); }
    }

    final class Simple implements DataComponentMap {
        private final Map<DataComponentType<?>, Object> map;
        Simple(Map<DataComponentType<?>, Object> map) { this.map = map; }
        @SuppressWarnings("unchecked")
        public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
        public Set<DataComponentType<?>> keySet() { return map.keySet(); }
        @Override public boolean equals(Object o) { return o instanceof DataComponentMap m && m.keySet().equals(keySet()) && keySet().stream().allMatch(t -> java.util.Objects.equals(m.get(t), get(t))); }
        @Override public int hashCode() { return map.hashCode(); }
        @Override public String toString() { return map.toString(); }
    }
}
