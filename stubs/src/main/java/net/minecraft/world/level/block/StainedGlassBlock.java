// Stand-in for Minecraft's net.minecraft.world.level.block.StainedGlassBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public class StainedGlassBlock extends Block {
    public StainedGlassBlock(DyeColor color, Properties properties) { super(properties); }

}
