// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.boat.AbstractChestBoat: only what the mod uses.
package net.minecraft.world.entity.vehicle.boat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class AbstractChestBoat extends AbstractBoat implements HasCustomInventoryScreen, ContainerEntity {
    private static final int CONTAINER_SIZE = 27;
    private NonNullList<ItemStack> itemStacks = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);
    private ResourceKey<LootTable> lootTable;
    private long lootTableSeed;

    public AbstractChestBoat(EntityType<? extends AbstractChestBoat> type, Level level, Supplier<Item> dropItem) { super(type, level, dropItem); }

    @Override protected int getMaxPassengers() { return 1; }

    @Override
    protected void destroy(ServerLevel level, DamageSource source) {
        // Items spill here even when the entity-drops game rule is off, unlike Minecraft's chest
        // boat, which drops its contents only when that rule allows.
        super.destroy(level, source);
        for (int i = 0; i < itemStacks.size(); i++) {
            ItemStack stack = itemStacks.set(i, ItemStack.EMPTY);
            if (!stack.isEmpty()) spawnAtLocation(level, stack);
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        InteractionResult result = super.interact(player, hand);
        if (result != InteractionResult.PASS || !player.isSecondaryUseActive()) return result;
        openCustomInventoryScreen(player);
        return InteractionResult.SUCCESS;
    }

    @Override public void openCustomInventoryScreen(Player player) {
        if (level().isClientSide()) return;
        // Opening this menu never unpacks a pending loot table, unlike Minecraft, which fills the
        // chest from its loot table when the menu is created.
        player.openMenu(new net.minecraft.world.SimpleMenuProvider((id, inv, p) -> net.minecraft.world.inventory.ChestMenu.threeRows(id, inv, this), getDisplayName()));
    }

    public void unpackLootTable(Player player) { unpackChestVehicleLootTable(player); }

    @Override public NonNullList<ItemStack> getItemStacks() { return itemStacks; }
    @Override public void clearItemStacks() { itemStacks = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY); }
    @Override public ResourceKey<LootTable> getContainerLootTable() { return lootTable; }
    @Override public void setContainerLootTable(ResourceKey<LootTable> table) { this.lootTable = table; }
    @Override public long getContainerLootTableSeed() { return lootTableSeed; }
    @Override public void setContainerLootTableSeed(long seed) { this.lootTableSeed = seed; }
    @Override public int getContainerSize() { return CONTAINER_SIZE; }
    @Override public boolean isEmpty() { return isChestVehicleEmpty(); }
    @Override public ItemStack getItem(int slot) { return getChestVehicleItem(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return removeChestVehicleItem(slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return removeChestVehicleItemNoUpdate(slot); }
    @Override public void setItem(int slot, ItemStack stack) { setChestVehicleItem(slot, stack); }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return isChestVehicleStillValid(player); }
    @Override public void clearContent() { clearChestVehicleContent(); }
    @Override public SlotAccess getSlot(int slot) {
        return slot >= 0 && slot < CONTAINER_SIZE ? SlotAccess.forContainer(this, slot) : super.getSlot(slot);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Writes all 27 slots as a positional list, empty ones included, and never saves the loot
        // table or seed; Minecraft instead saves the loot table key and seed when one is set, and
        // otherwise only the non-empty stacks, each tagged with its slot number.
        output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), new ArrayList<>(itemStacks));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        clearItemStacks();
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(list -> {
            for (int i = 0; i < Math.min(list.size(), CONTAINER_SIZE); i++) itemStacks.set(i, list.get(i));
        });
    }
}
