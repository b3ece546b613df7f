// Stand-in for Minecraft's net.minecraft.world.entity.AgeableWaterCreature: only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableWaterCreature extends AgeableMob {
    protected AgeableWaterCreature(EntityType<? extends AgeableWaterCreature> type, Level level) { super(type, level); }
    @Override protected double getDefaultGravity() { return isInWater() ? 0.0 : super.getDefaultGravity(); }
}
