// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: only what the mod uses.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<Identifier, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Holder.Reference<T>> intrusiveHolders = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    private boolean frozen;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public String toString() { return "Registry[" + key.identifier() + " (" + byId.size() + ")]"; }

    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value, RegistrationInfo info) {
        if (frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + entryKey + ")");
        if (byKey.containsKey(entryKey)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.identifier());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.identifier());
        // Nothing in this stub adds to intrusiveHolders, so this always gives null and a
        // stand-alone reference is made, unlike the game, where values such as blocks and items
        // arrive with a holder made when they were built.
        Holder.Reference<T> ref = intrusiveHolders.remove(value);
        if (ref == null) ref = Holder.Reference.createStandAlone(entryKey, value); else ref.bindKey(entryKey);
        byKey.put(entryKey, ref);
        byLocation.put(entryKey.identifier(), ref);
        byValue.put(value, ref);
        toId.put(value, byId.size());
        byId.add(ref);
        return ref;
    }


    public Identifier getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().identifier(); }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    public int getId(T value) { Integer id = toId.get(value); return id == null ? -1 : id; }
    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
    public int size() { return byKey.size(); }
    public boolean isEmpty() { return byKey.isEmpty(); }
    public T getValue(ResourceKey<T> k) { Holder.Reference<T> r = byKey.get(k); return r == null ? null : r.value(); }
    public T getValue(Identifier id) { Holder.Reference<T> r = byLocation.get(id); return r == null ? null : r.value(); }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byLocation.get(id)); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return Optional.ofNullable(byKey.get(k)); }
    public Optional<Holder.Reference<T>> get(int id) { return id >= 0 && id < byId.size() ? Optional.of(byId.get(id)) : Optional.empty(); }
    public Set<Identifier> keySet() { return java.util.Collections.unmodifiableSet(byLocation.keySet()); }
    public Set<ResourceKey<T>> registryKeySet() { return java.util.Collections.unmodifiableSet(byKey.keySet()); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> s = new LinkedHashSet<>();
        // This builds a new set holding the values as they are now, while the game returns an
        // unmodifiable live view over its key map.
        byKey.forEach((k, r) -> s.add(Map.entry(k, r.value())));
        return s;
    }
    public boolean containsKey(Identifier id) { return byLocation.containsKey(id); }
    public boolean containsKey(ResourceKey<T> k) { return byKey.containsKey(k); }
    public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.direct(value); }
    public Stream<Holder.Reference<T>> listElements() { return byId.stream(); }
    public Stream<HolderSet.Named<T>> listTags() { return tags.values().stream(); }
    public Stream<HolderSet.Named<T>> getTags() { return listTags(); }
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
    public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).iterator(); }

    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) { return tags.computeIfAbsent(tag, HolderSet.Named::new); }
    public void bindTag(TagKey<T> tag, List<Holder<T>> holders) {
        HolderSet.Named<T> set = getOrCreateTag(tag);
        set.contents().stream().filter(h -> h instanceof Holder.Reference<T>).forEach(h -> { Holder.Reference<T> r = (Holder.Reference<T>) h; r.bindTags(r.tags().filter(t -> t != tag && !t.equals(tag)).collect(Collectors.toList())); });
        set.bind(holders);
        holders.forEach(h -> { if (h instanceof Holder.Reference<T> r) r.addTag(tag); });
    }
    @SafeVarargs
    public final void addToTag(TagKey<T> tag, T... values) {
        HolderSet.Named<T> set = getOrCreateTag(tag);
        List<Holder<T>> list = new ArrayList<>(set.contents());
        for (T v : values) { Holder.Reference<T> r = byValue.get(v); if (r == null) throw new IllegalStateException("Unregistered value " + v + " for tag " + tag); if (!list.contains(r)) list.add(r); r.addTag(tag); }
        set.bind(list);
    }
    public void addToTag(TagKey<T> tag, Collection<Holder<T>> holders) {
        HolderSet.Named<T> set = getOrCreateTag(tag);
        List<Holder<T>> list = new ArrayList<>(set.contents());
        for (Holder<T> h : holders) { if (!list.contains(h)) list.add(h); if (h instanceof Holder.Reference<T> r) r.addTag(tag); }
        set.bind(list);
    }
    /**
     * Only sets the flag that register checks; the game's freeze also checks and binds its holders
     * and tags.
     */
    public Registry<T> freeze() { frozen = true; return this; }
}
