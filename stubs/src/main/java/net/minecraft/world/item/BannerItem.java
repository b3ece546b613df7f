// Stand-in for Minecraft's net.minecraft.world.item.BannerItem: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BannerItem extends StandingAndWallBlockItem {
    public BannerItem(Block block, Block wallBlock, Properties properties) { super(block, wallBlock, properties); }
}
