// Stand-in for Minecraft's net.minecraft.world.level.block.BonemealSource: only what the mod uses.
package net.minecraft.world.level.block;

public enum BonemealSource { INTERACTION, DISPENSER }
