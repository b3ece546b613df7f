// Stand-in for Minecraft's net.minecraft.world.entity.monster.piglin.Piglin: only what the mod uses.
package net.minecraft.world.entity.monster.piglin;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    UUID angryAt;
    public Piglin(EntityType<? extends Piglin> type, Level level) { super(type, level); }
}
