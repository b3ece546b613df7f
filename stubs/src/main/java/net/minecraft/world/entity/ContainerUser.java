// Stand-in for Minecraft's net.minecraft.world.entity.ContainerUser: only what the mod uses.
package net.minecraft.world.entity;

public interface ContainerUser {
    LivingEntity getLivingEntity();

}
