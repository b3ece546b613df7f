// Stand-in for Minecraft's net.minecraft.world.level.block.SimpleWaterloggedBlock: only what the mod uses.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
