// Stand-in for Minecraft's net.minecraft.world.level.block.piston.PistonBaseBlock: only what the mod uses.
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.material.PushReaction;

public class PistonBaseBlock extends DirectionalBlock {
    public static final BooleanProperty EXTENDED = BlockStateProperties.EXTENDED;
    private final boolean isSticky;

    public PistonBaseBlock(boolean sticky, Properties properties) {
        super(properties);
        this.isSticky = sticky;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(EXTENDED, false));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, EXTENDED); }

    /**
     * Unlike Minecraft, no redstone recheck, sound or game event, and a sticky piston does not
     * first finish a block still extending two ahead.
     */
    @Override protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
        Direction direction = state.getValue(FACING);
        if (id == 0) {
            if (!moveBlocks(level, pos, direction, true)) return false;
            level.setBlock(pos, state.setValue(EXTENDED, true), Block.UPDATE_ALL | Block.UPDATE_MOVE_BY_PISTON);
            return true;
        }
        if (id == 1 || id == 2) {
            BlockPos headPos = pos.relative(direction);
            if (level.getBlockEntity(headPos) instanceof PistonMovingBlockEntity moving) moving.finalTick();
            BlockState placeholder = Blocks.MOVING_PISTON.defaultBlockState().setValue(MovingPistonBlock.FACING, direction)
                    .setValue(MovingPistonBlock.TYPE, isSticky ? PistonType.STICKY : PistonType.DEFAULT);
            level.setBlock(pos, placeholder, Block.UPDATE_INVISIBLE | Block.UPDATE_KNOWN_SHAPE);
            level.setBlockEntity(MovingPistonBlock.newMovingBlockEntity(pos, placeholder,
                    defaultBlockState().setValue(FACING, Direction.from3DDataValue(param & 7)), direction, false, true));
            if (isSticky && id == 1) {
                BlockPos pulled = pos.relative(direction, 2);
                BlockState pulledState = level.getBlockState(pulled);
                if (!pulledState.isAir() && isPushable(pulledState, level, pulled, direction.getOpposite(), false, direction)
                        && pulledState.getPistonPushReaction() != PushReaction.DESTROY) {
                    moveBlocks(level, pos, direction, false);
                } else {
                    level.removeBlock(headPos, false);
                }
            } else {
                level.removeBlock(headPos, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike Minecraft, no world-border check and no list of immovable blocks such as obsidian;
     * only destroy speed -1, push reaction and block entities stop a push.
     */
    public static boolean isPushable(BlockState state, Level level, BlockPos pos, Direction moveDirection, boolean allowDestroy, Direction pistonFacing) {
        if (level.isOutsideBuildHeight(pos) || level.isOutsideBuildHeight(pos.relative(moveDirection))) return false;
        if (state.isAir()) return true;
        if (state.is(Blocks.MOVING_PISTON)) return false;
        if (state.getDestroySpeed(level, pos) == -1.0F) return false;
        if (state.getBlock() instanceof PistonBaseBlock) return !state.getValue(EXTENDED);
        switch (state.getPistonPushReaction()) {
            case BLOCK: return false;
            case DESTROY: return allowDestroy;
            case PUSH_ONLY: return moveDirection == pistonFacing;
            default: break;
        }
        return !state.hasBlockEntity();
    }

    /**
     * Unlike Minecraft, moved blocks give their neighbours no shape updates or game events;
     * neighbours are notified only at vacated positions.
     */
    private boolean moveBlocks(Level level, BlockPos pos, Direction direction, boolean extending) {
        BlockPos headPos = pos.relative(direction);
        if (!extending && level.getBlockState(headPos).is(Blocks.PISTON_HEAD)) {
            level.setBlock(headPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_INVISIBLE | Block.UPDATE_KNOWN_SHAPE);
        }
        PistonStructureResolver resolver = new PistonStructureResolver(level, pos, direction, extending);
        if (!resolver.resolve()) return false;
        List<BlockPos> toPush = resolver.getToPush();
        List<BlockState> movedStates = new ArrayList<>();
        Map<BlockPos, BlockState> vacated = new LinkedHashMap<>();
        for (BlockPos moved : toPush) {
            BlockState movedState = level.getBlockState(moved);
            movedStates.add(movedState);
            vacated.put(moved, movedState);
        }
        for (BlockPos destroyed : resolver.getToDestroy()) {
            BlockState destroyedState = level.getBlockState(destroyed);
            BlockEntity blockEntity = destroyedState.hasBlockEntity() ? level.getBlockEntity(destroyed) : null;
            Block.dropResources(destroyedState, level, destroyed, blockEntity);
            level.setBlock(destroyed, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
        }
        Direction movement = extending ? direction : direction.getOpposite();
        BlockState placeholderBase = Blocks.MOVING_PISTON.defaultBlockState().setValue(MovingPistonBlock.FACING, direction);
        for (int i = toPush.size() - 1; i >= 0; i--) {
            BlockPos target = toPush.get(i).relative(movement);
            vacated.remove(target);
            level.setBlock(target, placeholderBase, Block.UPDATE_INVISIBLE | Block.UPDATE_MOVE_BY_PISTON);
            level.setBlockEntity(MovingPistonBlock.newMovingBlockEntity(target, placeholderBase, movedStates.get(i), direction, extending, false));
        }
        if (extending) {
            PistonType type = isSticky ? PistonType.STICKY : PistonType.DEFAULT;
            BlockState head = Blocks.PISTON_HEAD.defaultBlockState().setValue(PistonHeadBlock.FACING, direction).setValue(PistonHeadBlock.TYPE, type);
            BlockState placeholder = placeholderBase.setValue(MovingPistonBlock.TYPE, type);
            vacated.remove(headPos);
            level.setBlock(headPos, placeholder, Block.UPDATE_INVISIBLE | Block.UPDATE_MOVE_BY_PISTON);
            level.setBlockEntity(MovingPistonBlock.newMovingBlockEntity(headPos, placeholder, head, direction, true, true));
        }
        for (BlockPos left : vacated.keySet()) {
            level.setBlock(left, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_MOVE_BY_PISTON);
        }
        for (BlockPos left : vacated.keySet()) level.updateNeighborsAt(left, Blocks.AIR);
        return true;
    }
}
