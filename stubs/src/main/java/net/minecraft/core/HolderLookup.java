// Stand-in for Minecraft's net.minecraft.core.HolderLookup: only what the mod uses.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> listElements();
    Stream<HolderSet.Named<T>> listTags();

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys();
        <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
        default <T> Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
            Optional<? extends RegistryLookup<T>> lookup = lookup(key.registryKey());
            return lookup.flatMap(l -> l.get(key));
        }

    }
}
