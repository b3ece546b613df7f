// Stand-in for Minecraft's net.minecraft.world.entity.animal.equine.AbstractChestedHorse: only what the mod uses.
package net.minecraft.world.entity.animal.equine;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AbstractChestedHorse extends AbstractHorse {
    private static final EntityDataAccessor<Boolean> DATA_ID_CHEST = SynchedEntityData.defineId(AbstractChestedHorse.class, EntityDataSerializers.BOOLEAN);
    public static final int INV_CHEST_COUNT = 15;

    protected AbstractChestedHorse(EntityType<? extends AbstractChestedHorse> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_ID_CHEST, false);
    }

    public boolean hasChest() { return entityData.get(DATA_ID_CHEST); }
    public void setChest(boolean chest) { entityData.set(DATA_ID_CHEST, chest); }
    @Override protected int getInventorySize() { return INV_CHEST_COUNT; }
    @Override public int getInventoryColumns() { return hasChest() ? 5 : 0; }

    @Override
    public SlotAccess getSlot(int slot) {
        if (slot == 499) return new SlotAccess() {
            public ItemStack get() { return hasChest() ? new ItemStack(Items.CHEST) : ItemStack.EMPTY; }
            public boolean set(ItemStack stack) {
                if (stack.isEmpty()) { if (hasChest()) { setChest(false); createInventory(); } return true; }
                if (stack.is(Items.CHEST)) { if (!hasChest()) { setChest(true); createInventory(); } return true; }
                return false;
            }
        };
        int index = slot - 500;
        if (index >= 0 && index < getInventoryColumns() * 3) return SlotAccess.forContainer(inventory, index);
        return super.getSlot(slot);
    }

    @Override
    public void die(net.minecraft.world.damagesource.DamageSource source) {
        super.die(source);
        if (hasChest() && level() instanceof ServerLevel server) {
            spawnAtLocation(server, Items.CHEST);
            for (int i = 0; i < inventory.getContainerSize(); i++) spawnAtLocation(server, inventory.removeItemNoUpdate(i));
            setChest(false);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("ChestedHorse", hasChest());
        if (hasChest()) {
            List<ItemStack> items = new ArrayList<>();
            for (int i = 0; i < inventory.getContainerSize(); i++) items.add(inventory.getItem(i));
            output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), items);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setChest(input.getBooleanOr("ChestedHorse", false));
        createInventory();
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(items -> {
            for (int i = 0; i < Math.min(items.size(), inventory.getContainerSize()); i++) inventory.setItem(i, items.get(i));
        });
    }
}
