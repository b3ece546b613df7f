// Stand-in for Minecraft's ItemOwner.
package net.minecraft.world.entity;
import net.minecraft.world.phys.Vec3;
public interface ItemOwner { Vec3 position(); }
