// Stand-in for Minecraft's net.minecraft.world.CompoundContainer: only what the mod uses.
package net.minecraft.world;

import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CompoundContainer implements Container {
    private final Container container1;
    private final Container container2;

    public CompoundContainer(Container first, Container second) { this.container1 = first; this.container2 = second; }

    private boolean first(int slot) { return slot < container1.getContainerSize(); }
    private int second(int slot) { return slot - container1.getContainerSize(); }

    @Override public int getContainerSize() { return container1.getContainerSize() + container2.getContainerSize(); }
    @Override public boolean isEmpty() { return container1.isEmpty() && container2.isEmpty(); }
    public boolean contains(Container container) { return container1 == container || container2 == container; }
    @Override public ItemStack getItem(int slot) { return first(slot) ? container1.getItem(slot) : container2.getItem(second(slot)); }
    @Override public ItemStack removeItem(int slot, int amount) { return first(slot) ? container1.removeItem(slot, amount) : container2.removeItem(second(slot), amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return first(slot) ? container1.removeItemNoUpdate(slot) : container2.removeItemNoUpdate(second(slot)); }
    @Override public void setItem(int slot, ItemStack stack) { if (first(slot)) container1.setItem(slot, stack); else container2.setItem(second(slot), stack); }
    @Override public int getMaxStackSize() { return container1.getMaxStackSize(); }
    @Override public void setChanged() { container1.setChanged(); container2.setChanged(); }
    @Override public boolean stillValid(Player player) { return container1.stillValid(player) && container2.stillValid(player); }
    @Override public void startOpen(ContainerUser user) { container1.startOpen(user); container2.startOpen(user); }
    @Override public void stopOpen(ContainerUser user) { container1.stopOpen(user); container2.stopOpen(user); }
    @Override public boolean canPlaceItem(int slot, ItemStack stack) { return first(slot) ? container1.canPlaceItem(slot, stack) : container2.canPlaceItem(second(slot), stack); }
    @Override public void clearContent() { container1.clearContent(); container2.clearContent(); }
}
