// Stand-in for Minecraft's net.minecraft.core.Holder: only what the mod uses.
package net.minecraft.core;

import java.util.LinkedHashSet;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean isBound();
    boolean is(Identifier id);
    boolean is(ResourceKey<T> key);
    boolean is(TagKey<T> tag);
    Stream<TagKey<T>> tags();
    Optional<ResourceKey<T>> unwrapKey();
    Kind kind();
    default boolean is(Holder<T> other) { return other == this || (unwrapKey().isPresent() ? unwrapKey().equals(other.unwrapKey()) : value() == other.value()); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T value) implements Holder<T> {
        public boolean isBound() { return true; }
        public boolean is(Identifier id) { return false; }
        public boolean is(ResourceKey<T> key) { return false; }
        public boolean is(TagKey<T> tag) { return false; }
        public Stream<TagKey<T>> tags() { return Stream.empty(); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        public Kind kind() { return Kind.DIRECT; }
    }

    class Reference<T> implements Holder<T> {
        private ResourceKey<T> key;
        private T value;
        private final Set<TagKey<T>> tags = new LinkedHashSet<>();

        protected Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public static <T> Reference<T> createStandAlone(ResourceKey<T> key, T value) { return new Reference<>(key, value); }

        public ResourceKey<T> key() { if (key == null) throw new IllegalStateException("Unregistered holder of " + value); return key; }
        public T value() { if (value == null) throw new IllegalStateException("Unbound holder " + key); return value; }
        public boolean isBound() { return key != null && value != null; }
        public boolean is(Identifier id) { return key != null && key.identifier().equals(id); }
        public boolean is(ResourceKey<T> k) { return key == k; }
        /**
         * In this stub an unbound tag set is an empty set, so is(TagKey) gives false before any
         * tags are bound, unlike the game's Reference, which throws when its tags have not been
         * bound.
         */
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public Stream<TagKey<T>> tags() { return tags.stream(); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
        public Kind kind() { return Kind.REFERENCE; }
        public void bindKey(ResourceKey<T> k) { if (key != null && k != key) throw new IllegalStateException("Holder already has key " + key); key = k; }
        public void bindTags(Collection<TagKey<T>> newTags) { tags.clear(); tags.addAll(newTags); }
        public void addTag(TagKey<T> tag) { tags.add(tag); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
