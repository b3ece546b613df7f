// Stand-in for Minecraft's net.minecraft.world.entity.animal.equine.AbstractHorse: only what the mod uses.
package net.minecraft.world.entity.animal.equine;

import java.util.UUID;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AbstractHorse extends Animal {
    private static final EntityDataAccessor<Byte> DATA_ID_FLAGS = SynchedEntityData.defineId(AbstractHorse.class, EntityDataSerializers.BYTE);
    private static final int FLAG_TAME = 2;
    protected SimpleContainer inventory;
    private UUID owner;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
        createInventory();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_ID_FLAGS, (byte) 0);
    }

    protected int getInventorySize() { return 0; }
    protected void createInventory() {
        SimpleContainer old = inventory;
        inventory = new SimpleContainer(getInventorySize());
        if (old != null) for (int i = 0; i < Math.min(old.getContainerSize(), inventory.getContainerSize()); i++) inventory.setItem(i, old.getItem(i));
    }
    public int getInventoryColumns() { return 0; }

    protected boolean getFlag(int flag) { return (entityData.get(DATA_ID_FLAGS) & flag) != 0; }
    protected void setFlag(int flag, boolean on) {
        byte b = entityData.get(DATA_ID_FLAGS);
        entityData.set(DATA_ID_FLAGS, (byte) (on ? b | flag : b & ~flag));
    }
    public boolean isTamed() { return getFlag(FLAG_TAME); }
    public void setTamed(boolean tamed) { setFlag(FLAG_TAME, tamed); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Tame", isTamed());
        if (owner != null) output.putString("Owner", owner.toString());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setTamed(input.getBooleanOr("Tame", false));
        String o = input.getStringOr("Owner", "");
        owner = o.isEmpty() ? null : UUID.fromString(o);
    }
}
