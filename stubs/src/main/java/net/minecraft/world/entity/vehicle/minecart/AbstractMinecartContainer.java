// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.minecart.AbstractMinecartContainer: only what the mod uses.
package net.minecraft.world.entity.vehicle.minecart;

import java.util.ArrayList;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class AbstractMinecartContainer extends AbstractMinecart implements ContainerEntity {
    private NonNullList<ItemStack> itemStacks = NonNullList.withSize(36, ItemStack.EMPTY);
    private ResourceKey<LootTable> lootTable;
    private long lootTableSeed;

    protected AbstractMinecartContainer(EntityType<?> type, Level level) { super(type, level); }

    @Override
    protected void destroy(ServerLevel level, DamageSource source) {
        super.destroy(level, source);
        // Contents spill even when the entity-drops game rule is off, unlike Minecraft, which
        // checks that rule before dropping them.
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = removeItemNoUpdate(i);
            if (!stack.isEmpty()) spawnAtLocation(level, stack);
        }
    }

    @Override public NonNullList<ItemStack> getItemStacks() { return itemStacks; }
    @Override public void clearItemStacks() { itemStacks = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY); }
    @Override public ResourceKey<LootTable> getContainerLootTable() { return lootTable; }
    @Override public void setContainerLootTable(ResourceKey<LootTable> table) { this.lootTable = table; }
    @Override public long getContainerLootTableSeed() { return lootTableSeed; }
    @Override public void setContainerLootTableSeed(long seed) { this.lootTableSeed = seed; }
    @Override public boolean isEmpty() { for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false; return true; }
    @Override public ItemStack getItem(int slot) { return getChestVehicleItem(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return removeChestVehicleItem(slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return removeChestVehicleItemNoUpdate(slot); }
    @Override public void setItem(int slot, ItemStack stack) { setChestVehicleItem(slot, stack); }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return isChestVehicleStillValid(player); }
    @Override public void clearContent() { clearChestVehicleContent(); }
    @Override public SlotAccess getSlot(int slot) {
        return slot >= 0 && slot < getContainerSize() ? SlotAccess.forContainer(this, slot) : super.getSlot(slot);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the first getContainerSize() slots are saved, empty ones included, and the loot
        // table and seed are never saved; Minecraft saves the table and seed when one is set, and
        // otherwise only the non-empty stacks tagged with their slot numbers.
        output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), new ArrayList<>(itemStacks.subList(0, getContainerSize())));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        clearItemStacks();
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(list -> {
            for (int i = 0; i < Math.min(list.size(), getContainerSize()); i++) itemStacks.set(i, list.get(i));
        });
    }
}
