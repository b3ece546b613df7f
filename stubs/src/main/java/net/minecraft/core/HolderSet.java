// Stand-in for Minecraft's net.minecraft.core.HolderSet: only what the mod uses.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();
    Optional<TagKey<T>> unwrapKey();
    default int size() { return contents().size(); }
    default Holder<T> get(int index) { return contents().get(index); }
    /**
     * A named set here scans its list for the holder, while the game's Named set asks the holder
     * itself whether it carries the set's tag.
     */
    default boolean contains(Holder<T> holder) { return contents().stream().anyMatch(h -> h == holder || h.is(holder)); }
    default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    @SafeVarargs static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }
    static <T> Direct<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(List.copyOf(holders)); }
    static <E, T> Direct<T> direct(Function<E, Holder<T>> mapper, Collection<E> values) { return new Direct<>(values.stream().map(mapper).toList()); }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;
        Direct(List<Holder<T>> contents) { this.contents = contents; }
        public List<Holder<T>> contents() { return contents; }
        public Optional<TagKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public String toString() { return "DirectSet" + contents; }
    }

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private List<Holder<T>> contents = new ArrayList<>();
        public Named(TagKey<T> key) { this.key = key; }
        /**
         * Contents start as an empty list here, while the game throws when an unbound tag is read.
         */
        public List<Holder<T>> contents() { return contents; }
        public Optional<TagKey<T>> unwrapKey() { return Optional.of(key); }
        public void bind(List<Holder<T>> newContents) { contents = new ArrayList<>(newContents); }
        @Override public String toString() { return "NamedSet(" + key + ")" + contents; }
    }
}
