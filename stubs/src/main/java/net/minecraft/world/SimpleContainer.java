// Stand-in for Minecraft's net.minecraft.world.SimpleContainer: only what the mod uses.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) { this.size = size; this.items = NonNullList.withSize(size, ItemStack.EMPTY); }

    public SimpleContainer(ItemStack... stacks) { this(stacks.length); for (int i = 0; i < stacks.length; i++) items.set(i, stacks[i]); }


    @Override public int getContainerSize() { return size; }
    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY; }


    @Override public ItemStack removeItem(int slot, int amount) {
        if (slot < 0 || slot >= size || items.get(slot).isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack result = items.get(slot).split(amount);
        if (items.get(slot).isEmpty()) items.set(slot, ItemStack.EMPTY);
        setChanged();
        return result;
    }

    @Override public ItemStack removeItemNoUpdate(int slot) {
        // Out-of-range slots give EMPTY here and setItem below ignores them, where Minecraft's
        // SimpleContainer indexes its list unchecked in both methods and so throws.
        if (slot < 0 || slot >= size) return ItemStack.EMPTY;
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override public void setItem(int slot, ItemStack stack) {
        if (slot < 0 || slot >= size) return;
        items.set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }


    public ItemStack addItem(ItemStack stack) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack rest = stack.copy();
        for (int i = 0; i < size && !rest.isEmpty(); i++) {
            ItemStack stored = items.get(i);
            if (!stored.isEmpty() && ItemStack.isSameItemSameComponents(stored, rest)) {
                int moved = Math.min(rest.getCount(), getMaxStackSize(stored) - stored.getCount());
                if (moved > 0) { stored.grow(moved); rest.shrink(moved); setChanged(); }
            }
        }
        for (int i = 0; i < size && !rest.isEmpty(); i++) {
            if (items.get(i).isEmpty()) { items.set(i, rest.split(Math.min(rest.getCount(), getMaxStackSize(rest)))); setChanged(); }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }

    @Override public boolean isEmpty() { for (ItemStack stack : items) if (!stack.isEmpty()) return false; return true; }
    /**
     * Nothing here ever fills listeners, so it stays null and this call notifies nobody, where
     * Minecraft's SimpleContainer registers listeners through addListener.
     */
    @Override public void setChanged() { if (listeners != null) for (ContainerListener listener : List.copyOf(listeners)) listener.containerChanged(this); }
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { items.clear(); setChanged(); }


    @Override public String toString() { return items.stream().filter(s -> !s.isEmpty()).toList().toString(); }
}
