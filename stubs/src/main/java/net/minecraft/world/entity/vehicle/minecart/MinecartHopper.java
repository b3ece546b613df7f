// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.minecart.MinecartHopper: only what the mod uses.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.Hopper;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

public class MinecartHopper extends AbstractMinecartContainer implements Hopper {
    public MinecartHopper(EntityType<?> type, Level level) { super(type, level); }
    @Override public int getContainerSize() { return 5; }
    @Override public double getLevelX() { return getX(); }
    @Override public double getLevelY() { return getY() + 0.5; }
    @Override public double getLevelZ() { return getZ(); }
    /**
     * Pulls items whenever the cart is alive on the server; Minecraft skips this while an
     * activator rail has disabled the cart.
     */
    @Override public void tick() { super.tick(); if (!level().isClientSide() && isAlive() && HopperBlockEntity.suckInItems(level(), this)) setChanged(); }
}
