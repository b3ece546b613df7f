// Stand-in for Minecraft's net.minecraft.world.level.block.ColoredFallingBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.util.ColorRGBA;

public class ColoredFallingBlock extends FallingBlock {
    public ColoredFallingBlock(ColorRGBA dustColor, Properties properties) { super(properties); }

}
