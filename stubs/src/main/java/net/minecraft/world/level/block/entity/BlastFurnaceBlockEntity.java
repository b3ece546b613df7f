// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft's blast furnace, fuel burn time isn't halved here.
 */
public class BlastFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public BlastFurnaceBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.BLAST_FURNACE, pos, state, RecipeType.BLASTING); }

    @Override protected Component getDefaultName() { return Component.translatable("container.blast_furnace"); }
}
