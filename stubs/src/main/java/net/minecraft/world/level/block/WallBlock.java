// Stand-in for Minecraft's net.minecraft.world.level.block.WallBlock: only what the mod uses.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) { super(properties); }
}
