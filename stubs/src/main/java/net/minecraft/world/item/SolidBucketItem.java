// Stand-in for Minecraft's net.minecraft.world.item.SolidBucketItem: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class SolidBucketItem extends BlockItem {
    public SolidBucketItem(Block block, net.minecraft.sounds.SoundEvent placeSound, Properties properties) { super(block, properties); }
}
