// Stand-in for Minecraft's net.minecraft.world.level.block.BarrelBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlock extends BaseEntityBlock {
    public BarrelBlock(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BarrelBlockEntity(pos, state); }
    @Override protected net.minecraft.world.InteractionResult useWithoutItem(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hit) {
        // Unlike the game, opening a barrel here awards no statistic and angers no nearby piglins.
        if (!level.isClientSide() && getMenuProvider(state, level, pos) != null) player.openMenu(getMenuProvider(state, level, pos));
        return net.minecraft.world.InteractionResult.SUCCESS;
    }
}
