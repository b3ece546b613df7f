// Stand-in for Minecraft's net.minecraft.core.DefaultedMappedRegistry: only what the mod uses.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final Identifier defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) { super(key); this.defaultKey = Identifier.parse(defaultKey); }

    public Identifier getDefaultKey() { return defaultKey; }
    private T defaultValue() { return super.getValue(defaultKey); }
    @Override public T getValue(Identifier id) { T v = id == null ? null : super.getValue(id); return v != null ? v : defaultValue(); }
    @Override public T getValue(ResourceKey<T> k) { T v = k == null ? null : super.getValue(k); return v != null ? v : defaultValue(); }
    @Override public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(super.getValue(id)); }
    @Override public Optional<T> getOptional(ResourceKey<T> k) { return Optional.ofNullable(super.getValue(k)); }
    @Override public Identifier getKey(T value) { Identifier id = super.getKey(value); return id != null ? id : defaultKey; }
    @Override public T byId(int id) { T v = super.byId(id); return v != null ? v : defaultValue(); }
}
