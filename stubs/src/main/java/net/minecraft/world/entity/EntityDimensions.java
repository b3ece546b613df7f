// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions: only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85F, false); }
    public EntityDimensions withEyeHeight(float eyeHeight) { return new EntityDimensions(width, height, eyeHeight, fixed); }
    public AABB makeBoundingBox(double x, double y, double z) { double w = width / 2.0; return new AABB(x - w, y, z - w, x + w, y + height, z + w); }
}
