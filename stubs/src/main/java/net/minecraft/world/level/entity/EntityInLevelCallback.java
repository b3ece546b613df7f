// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityInLevelCallback: only what the mod uses.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    EntityInLevelCallback NULL = reason -> {};

    void onRemove(Entity.RemovalReason reason);
}
