// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: only what the mod uses.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected void addInventoryHotbarSlots(Container inventory, int left, int top) {
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, left + i * 18, top));
    }

    protected void addInventoryExtendedSlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
    }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        addInventoryExtendedSlots(inventory, left, top);
        addInventoryHotbarSlots(inventory, left, top + 58);
    }

    public NonNullList<ItemStack> getItems() {
        NonNullList<ItemStack> items = NonNullList.create();
        for (Slot slot : slots) items.add(slot.getItem());
        return items;
    }

    /**
     * Only snapshots each slot's item into lastSlots; unlike the game's menu, it compares nothing
     * and sends no slot or carried-item updates to listeners.
     */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) lastSlots.set(i, slots.get(i).getItem().copy());
    }

    /**
     * Both only snapshot through broadcastChanges here, where the game sends the full menu state
     * to the client.
     */
    public void broadcastFullState() { broadcastChanges(); }
    public void sendAllDataToRemote() { broadcastChanges(); }

    public Slot getSlot(int index) { return slots.get(index); }
    public boolean isValidSlotIndex(int index) { return index == -1 || index == SLOT_CLICKED_OUTSIDE || index < slots.size(); }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    /**
     * Calls doClick directly; the game wraps the click so that an exception becomes a crash
     * report.
     */
    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
        doClick(slotIndex, button, input, player);
    }

    /**
     * QUICK_CRAFT drags match no branch and do nothing in this stub, unlike the game, which
     * spreads the carried stack over the dragged slots.
     */
    private void doClick(int slotIndex, int button, ContainerInput input, Player player) {
        if ((input == ContainerInput.PICKUP || input == ContainerInput.QUICK_MOVE) && (button == 0 || button == 1)) {
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            if (slotIndex == SLOT_CLICKED_OUTSIDE) {
                if (!carried.isEmpty()) player.drop(action == ClickAction.PRIMARY ? carried : carried.split(1), true);
                if (action == ClickAction.PRIMARY) carried = ItemStack.EMPTY;
                return;
            }
            if (slotIndex < 0) return;
            if (input == ContainerInput.QUICK_MOVE) {
                Slot slot = slots.get(slotIndex);
                if (!slot.mayPickup(player)) return;
                ItemStack moved = quickMoveStack(player, slotIndex);
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotIndex);
                return;
            }
            Slot slot = slots.get(slotIndex);
            ItemStack inSlot = slot.getItem();
            if (tryItemClickBehaviourOverride(player, action, slot, inSlot, carried)) return;
            if (inSlot.isEmpty()) {
                if (!carried.isEmpty()) setCarried(slot.safeInsert(carried, action == ClickAction.PRIMARY ? carried.getCount() : 1));
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    int amount = action == ClickAction.PRIMARY ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                    slot.tryRemove(amount, Integer.MAX_VALUE, player).ifPresent(taken -> { setCarried(taken); slot.onTake(player, taken); });
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(inSlot, carried))
                        setCarried(slot.safeInsert(carried, action == ClickAction.PRIMARY ? carried.getCount() : 1));
                    else if (carried.getCount() <= slot.getMaxStackSize(carried)) { setCarried(inSlot); slot.setByPlayer(carried); }
                } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    slot.tryRemove(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount(), player).ifPresent(taken -> {
                        carried.grow(taken.getCount());
                        slot.onTake(player, taken);
                    });
                }
            }
            slot.setChanged();
        } else if (input == ContainerInput.SWAP && slotIndex >= 0 && (button >= 0 && button < 9 || button == 40)) {
            Slot slot = slots.get(slotIndex);
            Container inventory = player.getInventory();
            ItemStack fromInventory = inventory.getItem(button);
            ItemStack fromSlot = slot.getItem();
            if (fromInventory.isEmpty() && fromSlot.isEmpty()) return;
            if (fromInventory.isEmpty()) {
                if (slot.mayPickup(player)) { inventory.setItem(button, fromSlot); slot.setByPlayer(ItemStack.EMPTY); slot.onTake(player, fromSlot); }
            } else if (fromSlot.isEmpty()) {
                if (slot.mayPlace(fromInventory)) {
                    int max = slot.getMaxStackSize(fromInventory);
                    slot.setByPlayer(fromInventory.getCount() > max ? fromInventory.split(max) : fromInventory);
                    if (fromInventory.getCount() <= max || fromInventory.isEmpty()) inventory.setItem(button, ItemStack.EMPTY);
                }
            } else if (slot.mayPickup(player) && slot.mayPlace(fromInventory) && fromInventory.getCount() <= slot.getMaxStackSize(fromInventory)) {
                slot.setByPlayer(fromInventory);
                inventory.setItem(button, fromSlot);
                slot.onTake(player, fromSlot);
            }
        } else if (input == ContainerInput.CLONE && player.hasInfiniteMaterials() && carried.isEmpty() && slotIndex >= 0) {
            Slot slot = slots.get(slotIndex);
            if (slot.hasItem()) setCarried(slot.getItem().copyWithCount(slot.getItem().getMaxStackSize()));
        } else if (input == ContainerInput.THROW && carried.isEmpty() && slotIndex >= 0) {
            Slot slot = slots.get(slotIndex);
            ItemStack taken = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
            if (!taken.isEmpty()) player.drop(taken, true);
        } else if (input == ContainerInput.PICKUP_ALL && slotIndex >= 0 && !carried.isEmpty()) {
            // One forward pass that ignores button; the game makes two passes, partial stacks
            // first, walks backwards for button 1 and skips slots the menu bars from pick-all.
            for (Slot slot : slots) {
                if (carried.getCount() >= carried.getMaxStackSize()) break;
                if (slot.hasItem() && ItemStack.isSameItemSameComponents(slot.getItem(), carried) && slot.mayPickup(player)) {
                    ItemStack taken = slot.safeTake(slot.getItem().getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                    carried.grow(taken.getCount());
                }
            }
        }
    }

    private boolean tryItemClickBehaviourOverride(Player player, ClickAction action, Slot slot, ItemStack clicked, ItemStack carried) {
        return carried.overrideStackedOnOther(slot, action, player) || clicked.overrideOtherStackedOnMe(carried, slot, action, player, createCarriedSlotAccess());
    }

    private SlotAccess createCarriedSlotAccess() {
        return new SlotAccess() {
            @Override public ItemStack get() { return getCarried(); }
            @Override public boolean set(ItemStack stack) { setCarried(stack); return true; }
        };
    }

    /**
     * Always puts the carried stack back into the inventory; the game does this only for a server
     * player and drops it if that player is gone.
     */
    public void removed(Player player) {
        if (!carried.isEmpty()) { player.getInventory().placeItemBackInInventory(carried); carried = ItemStack.EMPTY; }
    }

    public void slotsChanged(Container container) { broadcastChanges(); }

    /**
     * stateId is ignored; the game also stores it as the menu's state id.
     */
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }

    public void setCarried(ItemStack stack) { this.carried = stack; }
    public ItemStack getCarried() { return carried; }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = backwards ? end - 1 : start; !stack.isEmpty() && (backwards ? i >= start : i < end); i += backwards ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int room = slot.getMaxStackSize(target) - target.getCount();
                    int amount = Math.min(room, stack.getCount());
                    if (amount > 0) { stack.shrink(amount); target.grow(amount); slot.setChanged(); moved = true; }
                }
            }
        }
        // Keeps filling empty slots until the stack is gone, where the game's method stops after
        // the first empty slot it fills.
        for (int i = backwards ? end - 1 : start; !stack.isEmpty() && (backwards ? i >= start : i < end); i += backwards ? -1 : 1) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                moved = true;
            }
        }
        return moved;
    }

    protected static void stopOpen(Container container, Player player) {
        if (player instanceof ContainerUser user) container.stopOpen(user);
    }

    protected static void startOpen(Container container, Player player) {
        if (player instanceof ContainerUser user) container.startOpen(user);
    }
}
