// Stand-in for Minecraft's net.minecraft.world.level.block.ChestBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChestBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public ChestBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TYPE, ChestType.SINGLE).setValue(WATERLOGGED, false));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, TYPE, WATERLOGGED); }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

    public static DoubleBlockCombiner.BlockType getBlockType(BlockState state) {
        ChestType type = state.getValue(TYPE);
        return type == ChestType.SINGLE ? DoubleBlockCombiner.BlockType.SINGLE : type == ChestType.RIGHT ? DoubleBlockCombiner.BlockType.FIRST : DoubleBlockCombiner.BlockType.SECOND;
    }
    public static Direction getConnectedDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        return state.getValue(TYPE) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }
    public static BlockPos getConnectedBlockPos(BlockPos pos, BlockState state) { return pos.relative(getConnectedDirection(state)); }

    /**
     * The ignoreBlocked flag is unused, so a blocked chest still yields its container, whereas the
     * real chest gives none when something blocks its lid and the flag is false.
     */
    public DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combine(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity self)) return new DoubleBlockCombiner.NeighborCombineResult<ChestBlockEntity>() {
            @Override public <T> T apply(DoubleBlockCombiner.Combiner<? super ChestBlockEntity, T> combiner) { return combiner.acceptNone(); }
        };
        if (state.getValue(TYPE) == ChestType.SINGLE) return new DoubleBlockCombiner.Single<>(self);
        BlockPos otherPos = getConnectedBlockPos(pos, state);
        BlockState other = level.getBlockState(otherPos);
        // The real chest pairs only halves with the same facing and opposite left/right types;
        // this check instead compares connection directions, so two same-type chests facing
        // opposite ways can pair here.
        if (!other.is(this) || other.getValue(TYPE) == ChestType.SINGLE || getConnectedDirection(other) != getConnectedDirection(state).getOpposite()
                || !(level.getBlockEntity(otherPos) instanceof ChestBlockEntity second)) return new DoubleBlockCombiner.Single<>(self);
        return getBlockType(state) == DoubleBlockCombiner.BlockType.FIRST ? new DoubleBlockCombiner.Double<>(self, second) : new DoubleBlockCombiner.Double<>(second, self);
    }

    public static Container getContainer(ChestBlock chest, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        return chest.combine(state, level, pos, ignoreBlocked).apply(new DoubleBlockCombiner.Combiner<ChestBlockEntity, Container>() {
            @Override public Container acceptDouble(ChestBlockEntity first, ChestBlockEntity second) { return new CompoundContainer(first, second); }
            @Override public Container acceptSingle(ChestBlockEntity single) { return single; }
            @Override public Container acceptNone() { return null; }
        });
    }

}
