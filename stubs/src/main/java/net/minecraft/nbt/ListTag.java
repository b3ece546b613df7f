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
    public Tag get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    public Tag set(int index, Tag tag) { return list.set(index, tag); }
    public void add(int index, Tag tag) { list.add(index, tag); }
    public Tag remove(int index) { return list.remove(index); }
    /**
     * A negative index throws IndexOutOfBoundsException here, while Minecraft gives empty for any
     * index outside the list.
     */
    public Optional<String> getString(int i) { return i < size() ? get(i).asString() : Optional.empty(); }
    @Override public boolean equals(Object o) { return o instanceof ListTag t && t.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
