// Stand-in for Minecraft's net.minecraft.core.Registry: only what the mod uses.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, IdMap<T> {
    ResourceKey<? extends Registry<T>> key();
    Identifier getKey(T value);
    Optional<ResourceKey<T>> getResourceKey(T value);
    T getValue(ResourceKey<T> key);
    T getValue(Identifier id);
    Optional<Holder.Reference<T>> get(Identifier id);
    Optional<Holder.Reference<T>> get(int id);
    Set<Identifier> keySet();
    Set<ResourceKey<T>> registryKeySet();
    Set<Map.Entry<ResourceKey<T>, T>> entrySet();
    boolean containsKey(Identifier id);
    boolean containsKey(ResourceKey<T> key);
    Holder<T> wrapAsHolder(T value);
    Stream<HolderSet.Named<T>> getTags();
    Registry<T> freeze();

    default Optional<T> getOptional(Identifier id) { return Optional.ofNullable(getValue(id)); }
    default Optional<T> getOptional(ResourceKey<T> key) { return Optional.ofNullable(getValue(key)); }
    default Stream<T> stream() { return listElements().map(Holder.Reference::value); }
    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return get(tag).<Iterable<Holder<T>>>map(s -> s).orElse(java.util.List.of()); }
    default Holder<T> wrapAsHolder(Holder<T> holder) { return holder; }
    default Codec<T> byNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> { T v = getValue(id); return v != null && containsKey(id) ? DataResult.success(v) : DataResult.error(() -> "Unknown registry key in " + key() + ": " + id); },
                v -> getKey(v));
    }
    default Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> get(id).<DataResult<Holder<T>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)),
                h -> h.unwrapKey().orElseThrow().identifier());
    }

    static <T> T register(Registry<? super T> registry, String name, T value) { return register(registry, Identifier.parse(name), value); }
    @SuppressWarnings("unchecked")
    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { return register(registry, ResourceKey.create((ResourceKey<? extends Registry<V>>) registry.key(), id), value); }
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { ((WritableRegistry<V>) registry).register(key, value, RegistrationInfo.BUILT_IN); return value; }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) { return ((WritableRegistry<T>) registry).register(key, value, RegistrationInfo.BUILT_IN); }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) { return registerForHolder(registry, ResourceKey.create(registry.key(), id), value); }
}
