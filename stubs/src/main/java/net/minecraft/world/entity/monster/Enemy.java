// Stand-in for Minecraft's net.minecraft.world.entity.monster.Enemy: only what the mod uses.
package net.minecraft.world.entity.monster;

public interface Enemy {}
