// Stand-in for Minecraft's net.minecraft.world.entity.SlotAccess: only what the mod uses.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    SlotAccess NULL = new SlotAccess() {
        @Override public ItemStack get() { return ItemStack.EMPTY; }
        @Override public boolean set(ItemStack stack) { return false; }
    };

    ItemStack get();
    boolean set(ItemStack stack);

    static SlotAccess forContainer(Container container, int slot, Predicate<ItemStack> filter) {
        return new SlotAccess() {
            @Override public ItemStack get() { return container.getItem(slot); }
            @Override public boolean set(ItemStack stack) { if (!filter.test(stack)) return false; container.setItem(slot, stack); return true; }
        };
    }

    static SlotAccess forContainer(Container container, int slot) { return forContainer(container, slot, stack -> true); }
}
