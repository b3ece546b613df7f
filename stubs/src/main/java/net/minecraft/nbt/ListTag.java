// Stand-in for Minecraft's net.minecraft.nbt.ListTag: only what the mod uses.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;

    public ListTag() { this(new ArrayList<>()); }
    public ListTag(List<Tag> list) { this.list = new ArrayList<>(list); }

    public byte getId() { return TAG_LIST; }
    public ListTag copy() { ListTag t = new ListTag(); list.forEach(e -> t.list.add(e.copy())); return t; }
    @Override public Optional<ListTag> asList() { return Optional.of(this); }
    public Tag get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    public Tag set(int index, Tag tag) { return list.set(index, tag); }
    public void add(int index, Tag tag) { list.add(index, tag); }
    public Tag remove(int index) { return list.remove(index); }
    public byte identifyRawElementType() { return list.isEmpty() ? TAG_END : list.getFirst().getId(); }
    public Optional<CompoundTag> getCompound(int i) { return i < size() ? get(i).asCompound() : Optional.empty(); }
    public CompoundTag getCompoundOrEmpty(int i) { return getCompound(i).orElseGet(CompoundTag::new); }
    public Optional<String> getString(int i) { return i < size() ? get(i).asString() : Optional.empty(); }
    public String getStringOr(int i, String def) { return getString(i).orElse(def); }
    public Optional<Integer> getInt(int i) { return i < size() ? get(i).asInt() : Optional.empty(); }
    public int getIntOr(int i, int def) { return getInt(i).orElse(def); }
    public Optional<ListTag> getList(int i) { return i < size() ? get(i).asList() : Optional.empty(); }
    public ListTag getListOrEmpty(int i) { return getList(i).orElseGet(ListTag::new); }
    public java.util.stream.Stream<CompoundTag> compoundStream() { return list.stream().flatMap(t -> t.asCompound().stream()); }
    @Override public boolean equals(Object o) { return o instanceof ListTag t && t.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
