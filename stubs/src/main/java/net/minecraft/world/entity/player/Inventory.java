// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: only what the mod uses.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int INVENTORY_SIZE = 36;
    public static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    public static final int NOT_FOUND_INDEX = -1;
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    private final NonNullList<ItemStack> equipment = NonNullList.withSize(5, ItemStack.EMPTY);
    private int selected;
    private int timesChanged;

    public Inventory(Player player) { this.player = player; }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < SELECTION_SIZE; }
    public static int getSelectionSize() { return SELECTION_SIZE; }
    public int getSelectedSlot() { return selected; }
    /**
     * An out-of-range slot is silently ignored here, whereas Minecraft's inventory throws an
     * IllegalArgumentException.
     */
    public void setSelectedSlot(int slot) { if (isHotbarSlot(slot)) selected = slot; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    public ItemStack setSelectedItem(ItemStack stack) { return items.set(selected, stack); }
    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public int getTimesChanged() { return timesChanged; }

    static int equipmentIndex(EquipmentSlot slot) {
        return switch (slot) { case FEET -> 0; case LEGS -> 1; case CHEST -> 2; case HEAD -> 3; case OFFHAND -> 4; default -> -1; };
    }
    ItemStack getEquipped(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return getSelectedItem();
        int i = equipmentIndex(slot);
        return i < 0 ? ItemStack.EMPTY : equipment.get(i);
    }
    void setEquipped(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) { setSelectedItem(stack); return; }
        int i = equipmentIndex(slot);
        if (i >= 0) equipment.set(i, stack);
    }

    @Override public int getContainerSize() { return INVENTORY_SIZE + 5; }
    @Override public boolean isEmpty() {
        for (ItemStack s : items) if (!s.isEmpty()) return false;
        for (ItemStack s : equipment) if (!s.isEmpty()) return false;
        return true;
    }
    @Override public ItemStack getItem(int slot) {
        if (slot >= 0 && slot < INVENTORY_SIZE) return items.get(slot);
        if (slot >= INVENTORY_SIZE && slot < INVENTORY_SIZE + 5) return equipment.get(slot - INVENTORY_SIZE);
        return ItemStack.EMPTY;
    }
    @Override public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < INVENTORY_SIZE) items.set(slot, stack);
        else if (slot >= INVENTORY_SIZE && slot < INVENTORY_SIZE + 5) equipment.set(slot - INVENTORY_SIZE, stack);
        setChanged();
    }
    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(amount);
        setChanged();
        return taken;
    }
    public void removeItem(ItemStack stack) {
        for (int i = 0; i < getContainerSize(); i++) if (getItem(i) == stack) { setItem(i, ItemStack.EMPTY); return; }
    }
    @Override public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        if (slot >= 0 && slot < INVENTORY_SIZE) items.set(slot, ItemStack.EMPTY);
        else if (slot >= INVENTORY_SIZE && slot < INVENTORY_SIZE + 5) equipment.set(slot - INVENTORY_SIZE, ItemStack.EMPTY);
        return stack;
    }
    @Override public void setChanged() { timesChanged++; }
    @Override public boolean stillValid(Player player) { return this.player.isAlive() && player.distanceToSqr(this.player) <= 64.0; }
    @Override public void clearContent() { items.clear(); equipment.clear(); }
    @Override public Component getName() { return Component.translatable("container.inventory"); }

    public int getFreeSlot() {
        for (int i = 0; i < INVENTORY_SIZE; i++) if (items.get(i).isEmpty()) return i;
        return NOT_FOUND_INDEX;
    }
    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < INVENTORY_SIZE; i++) if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) return i;
        return NOT_FOUND_INDEX;
    }
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelectedItem(), stack)) return selected;
        if (hasRemainingSpaceForItem(equipment.get(4), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < INVENTORY_SIZE; i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return NOT_FOUND_INDEX;
    }
    private boolean hasRemainingSpaceForItem(ItemStack into, ItemStack stack) {
        return !into.isEmpty() && ItemStack.isSameItemSameComponents(into, stack) && into.isStackable() && into.getCount() < getMaxStackSize(into);
    }
    public boolean add(ItemStack stack) { return add(-1, stack); }
    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (slot >= 0) {
            if (!getItem(slot).isEmpty()) return false;
            setItem(slot, stack.copyAndClear());
            return true;
        }
        while (!stack.isEmpty()) {
            int target = getSlotWithRemainingSpace(stack);
            if (target == NOT_FOUND_INDEX) target = getFreeSlot();
            if (target == NOT_FOUND_INDEX) break;
            ItemStack into = getItem(target);
            if (into.isEmpty()) {
                int n = Math.min(stack.getCount(), getMaxStackSize(stack));
                setItem(target, stack.split(n));
            } else {
                int n = Math.min(stack.getCount(), getMaxStackSize(into) - into.getCount());
                into.grow(n);
                stack.shrink(n);
                setChanged();
            }
        }
        // A stack that did not fully fit gives false even for a player with infinite materials,
        // whereas Minecraft then empties the stack and returns true.
        return stack.isEmpty();
    }
    public void placeItemBackInInventory(ItemStack stack) { placeItemBackInInventory(stack, true); }
    public void placeItemBackInInventory(ItemStack stack, net.minecraft.util.Prediction prediction) { placeItemBackInInventory(stack, prediction == net.minecraft.util.Prediction.SERVER_ONLY); }
    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
        add(stack);
        if (!stack.isEmpty()) player.drop(stack.copyAndClear(), false);
    }
    public boolean contains(ItemStack stack) {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty() && ItemStack.isSameItemSameComponents(getItem(i), stack)) return true;
        return false;
    }
    public boolean contains(TagKey<Item> tag) {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty() && getItem(i).is(tag)) return true;
        return false;
    }
    public void dropAll() {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = removeItemNoUpdate(i);
            if (!stack.isEmpty()) player.drop(stack, true);
        }
    }
    public List<ItemStack> allItems() {
        List<ItemStack> all = new java.util.ArrayList<>(items);
        all.addAll(equipment);
        return all;
    }
    public void replaceWith(Inventory other) {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i));
        selected = other.selected;
    }
}
