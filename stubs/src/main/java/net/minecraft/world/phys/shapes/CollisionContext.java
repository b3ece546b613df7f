// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: only what the mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    CollisionContext EMPTY = new EntityCollisionContext(null);
    static CollisionContext empty() { return EMPTY; }
    static CollisionContext of(Entity entity) { return entity == null ? EMPTY : new EntityCollisionContext(entity); }
    boolean isDescending();
    boolean isAbove(VoxelShape shape, BlockPos pos, boolean defaultValue);
}
