// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.ContainerEntity: only what the mod uses.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

public interface ContainerEntity extends Container {
    NonNullList<ItemStack> getItemStacks();
    void clearItemStacks();
    ResourceKey<LootTable> getContainerLootTable();
    void setContainerLootTable(ResourceKey<LootTable> table);
    long getContainerLootTableSeed();
    void setContainerLootTableSeed(long seed);

    default void unpackChestVehicleLootTable(Player player) {
        // Only clears the loot table key, so no items are ever added; Minecraft's method first
        // fills the slots from that table using the stored seed.
        if (getContainerLootTable() != null) setContainerLootTable(null);
    }
    default boolean isChestVehicleEmpty() { for (ItemStack s : getItemStacks()) if (!s.isEmpty()) return false; return true; }
    default ItemStack getChestVehicleItem(int slot) { return getItemStacks().get(slot); }
    default ItemStack removeChestVehicleItem(int slot, int amount) {
        ItemStack stack = getItemStacks().get(slot);
        return stack.isEmpty() || amount <= 0 ? ItemStack.EMPTY : stack.split(amount);
    }
    default ItemStack removeChestVehicleItemNoUpdate(int slot) {
        ItemStack stack = getItemStacks().get(slot);
        getItemStacks().set(slot, ItemStack.EMPTY);
        return stack;
    }
    default void setChestVehicleItem(int slot, ItemStack stack) { getItemStacks().set(slot, stack); }
    default boolean isChestVehicleStillValid(Player player) {
        Entity self = (Entity) this;
        return !self.isRemoved() && player.isWithinEntityInteractionRange(self, 4.0);
    }
    default void clearChestVehicleContent() { setContainerLootTable(null); getItemStacks().clear(); }
}
