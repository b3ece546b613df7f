// Stand-in for Minecraft's net.minecraft.world.level.block.entity.SmokerBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No override halving fuel burn time, unlike Minecraft's smoker.
 */
public class SmokerBlockEntity extends AbstractFurnaceBlockEntity {
    public SmokerBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SMOKER, pos, state, RecipeType.SMOKING); }

    @Override protected Component getDefaultName() { return Component.translatable("container.smoker"); }
}
