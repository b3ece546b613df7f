// Stand-in for Minecraft's net.minecraft.world.item.crafting.display.SlotDisplay: only what the mod uses.
package net.minecraft.world.item.crafting.display;

import java.util.List;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
    /**
     * No argument is taken here, while Minecraft's version receives a ContextMap to resolve
     * against.
     */
    Stream<ItemStack> resolveForStacks();


    record ItemSlotDisplay(Holder<Item> item) implements SlotDisplay {
        public ItemSlotDisplay(Item item) { this(item.builtInRegistryHolder()); }
        @Override public Stream<ItemStack> resolveForStacks() { return Stream.of(new ItemStack(item)); }
    }


    record TagSlotDisplay(TagKey<Item> tag) implements SlotDisplay {
        @Override public Stream<ItemStack> resolveForStacks() {
            return StreamSupport.stream(BuiltInRegistries.ITEM.getTagOrEmpty(tag).spliterator(), false).map(ItemStack::new);
        }
    }

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {
        @Override public Stream<ItemStack> resolveForStacks() { return contents.stream().flatMap(SlotDisplay::resolveForStacks); }
    }
}
