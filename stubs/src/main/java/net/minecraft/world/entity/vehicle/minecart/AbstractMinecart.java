// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.minecart.AbstractMinecart: only what the mod uses.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AbstractMinecart extends VehicleEntity {
    protected AbstractMinecart(EntityType<?> type, Level level) { super(type, level); }
    /**
     * Every minecart subclass here drops a plain minecart, while Minecraft's chest and hopper
     * carts drop their own items.
     */
    @Override protected Item getDropItem() { return Items.MINECART; }
    @Override protected void addAdditionalSaveData(ValueOutput output) {}
    @Override protected void readAdditionalSaveData(ValueInput input) {}
}
