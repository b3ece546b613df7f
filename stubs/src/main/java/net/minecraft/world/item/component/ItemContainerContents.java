// Stand-in for Minecraft's net.minecraft.world.item.component.ItemContainerContents: only what the mod uses.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public final class ItemContainerContents {
    public static final int MAX_SIZE = 256;
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    private record Slot(int index, ItemStack item) {
        static final Codec<Slot> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.intRange(0, MAX_SIZE - 1).fieldOf("slot").forGetter(Slot::index),
                ItemStack.CODEC.fieldOf("item").forGetter(Slot::item)
        ).apply(i, Slot::new));
    }
    public static final Codec<ItemContainerContents> CODEC = Codec.lazyInitialized(() -> Slot.CODEC.listOf().xmap(slots -> {
        int size = slots.stream().mapToInt(Slot::index).max().orElse(-1) + 1;
        List<ItemStack> stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
        slots.forEach(slot -> stacks.set(slot.index(), slot.item()));
        return fromItems(stacks);
    }, contents -> {
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < contents.items.size(); i++) { int index = i; contents.items.get(i).ifPresent(t -> slots.add(new Slot(index, t.create()))); }
        return slots;
    }));

    private final List<Optional<ItemStackTemplate>> items;

    private ItemContainerContents(List<Optional<ItemStackTemplate>> items) {
        if (items.size() > MAX_SIZE) throw new IllegalArgumentException("Got " + items.size() + " items, but maximum is 256");
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int last = stacks.size() - 1;
        while (last >= 0 && stacks.get(last).isEmpty()) last--;
        if (last < 0) return EMPTY;
        List<Optional<ItemStackTemplate>> items = new ArrayList<>(last + 1);
        for (int i = 0; i <= last; i++) {
            ItemStack stack = stacks.get(i);
            items.add(stack.isEmpty() ? Optional.empty() : Optional.of(ItemStackTemplate.fromNonEmptyStack(stack)));
        }
        return new ItemContainerContents(Collections.unmodifiableList(items));
    }

    public void copyInto(NonNullList<ItemStack> target) {
        for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).map(ItemStackTemplate::create).orElse(ItemStack.EMPTY) : ItemStack.EMPTY);
    }

    public Stream<ItemStack> itemCopies() { return items.stream().map(item -> item.map(ItemStackTemplate::create).orElse(ItemStack.EMPTY)); }
    public Stream<ItemStack> nonEmptyItemCopyStream() { return items.stream().flatMap(Optional::stream).map(ItemStackTemplate::create); }
    public Iterable<ItemStackTemplate> nonEmptyItems() { return items.stream().flatMap(Optional::stream).toList(); }
    public int size() { return items.size(); }

    @Override public boolean equals(Object other) { return other == this || other instanceof ItemContainerContents contents && items.equals(contents.items); }
    @Override public int hashCode() { return items.hashCode(); }
    @Override public String toString() { return "ItemContainerContents" + items; }
}
