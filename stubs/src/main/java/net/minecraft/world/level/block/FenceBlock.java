// Stand-in for Minecraft's net.minecraft.world.level.block.FenceBlock: only what the mod uses.
package net.minecraft.world.level.block;

public class FenceBlock extends Block implements SimpleWaterloggedBlock {
    public FenceBlock(Properties properties) { super(properties); }
}
