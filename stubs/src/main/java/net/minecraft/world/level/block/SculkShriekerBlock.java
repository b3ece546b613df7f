// Stand-in for Minecraft's net.minecraft.world.level.block.SculkShriekerBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SculkShriekerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SculkShriekerBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty SHRIEKING = BlockStateProperties.SHRIEKING;
    public static final BooleanProperty CAN_SUMMON = BlockStateProperties.CAN_SUMMON;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public SculkShriekerBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(SHRIEKING, false).setValue(CAN_SUMMON, false).setValue(WATERLOGGED, false));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(SHRIEKING, CAN_SUMMON, WATERLOGGED); }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SculkShriekerBlockEntity(pos, state); }
    /**
     * Minecraft's tick also has the shrieker's block entity respond once SHRIEKING clears; this
     * stub only resets the flag.
     */
    @Override protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(SHRIEKING)) level.setBlock(pos, state.setValue(SHRIEKING, false), UPDATE_ALL);
    }
}
