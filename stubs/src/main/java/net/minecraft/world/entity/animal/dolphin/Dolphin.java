// Stand-in for Minecraft's net.minecraft.world.entity.animal.dolphin.Dolphin: only what the mod uses.
package net.minecraft.world.entity.animal.dolphin;

import net.minecraft.world.entity.AgeableWaterCreature;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Dolphin extends AgeableWaterCreature {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) { super(type, level); }
}
