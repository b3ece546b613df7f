// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: only what the mod uses.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new ImmutableRegistryAccess(List.of()).freeze();

    <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);
    Stream<RegistryEntry<?>> registries();

    default <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    default Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() { return registries().map(RegistryEntry::key); }

    interface Frozen extends RegistryAccess {}

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {}

    class ImmutableRegistryAccess implements RegistryAccess {
        private final Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries;

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            this.registries = new LinkedHashMap<>();
            registries.forEach(r -> this.registries.put(r.key(), r));
        }
        public ImmutableRegistryAccess(Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> registries) { this.registries = new LinkedHashMap<>(registries); }

        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) { return Optional.ofNullable((Registry<E>) registries.get(key)); }
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Stream<RegistryEntry<?>> registries() { return registries.entrySet().stream().map(e -> new RegistryEntry(e.getKey(), e.getValue())); }
        /**
         * Unlike the game's RegistryAccess.freeze, which freezes each registry, this only copies
         * the map into a new access, so the registries stay writable.
         */
        public Frozen freeze() {
            Map<ResourceKey<? extends Registry<?>>, Registry<?>> map = this.registries;
            return new FrozenAccess(map);
        }
    }

    final class FrozenAccess extends ImmutableRegistryAccess implements Frozen {
        FrozenAccess(Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries) { super(registries); }
        @Override public Frozen freeze() { return this; }
    }
}
