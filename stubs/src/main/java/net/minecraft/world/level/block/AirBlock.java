// Stand-in for Minecraft's net.minecraft.world.level.block.AirBlock: only what the mod uses.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(Properties properties) { super(properties); }

}
