// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.minecart.MinecartHopper: only what the mod uses.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartHopper extends AbstractMinecartContainer {
    public MinecartHopper(EntityType<?> type, Level level) { super(type, level); }
    @Override public int getContainerSize() { return 5; }
}
