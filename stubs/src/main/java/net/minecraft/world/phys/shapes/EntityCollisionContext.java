// Stand-in for Minecraft's net.minecraft.world.phys.shapes.EntityCollisionContext: only what the mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    private final Entity entity;
    public EntityCollisionContext(Entity entity) { this.entity = entity; }
    public boolean isDescending() { return entity != null && entity.isShiftKeyDown(); }
    /**
     * Reads Y per call; the game caches it at construction.
     */
    public boolean isAbove(VoxelShape shape, BlockPos pos, boolean defaultValue) { return entity == null ? defaultValue : entity.getY() > pos.getY() + shape.max(net.minecraft.core.Direction.Axis.Y) - 1.0E-5F; }
}
