// Stand-in for Minecraft's net.minecraft.world.level.material.FlowingFluid: only what the mod uses.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;
    private static final Direction[] SIDES = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};

    @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { builder.add(FALLING); }

    public abstract Fluid getFlowing();
    public abstract Fluid getSource();
    protected abstract boolean canConvertToSource(ServerLevel level);
    protected abstract void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state);
    protected abstract int getSlopeFindDistance(LevelReader level);
    protected abstract int getDropOff(LevelReader level);

    public FluidState getFlowing(int amount, boolean falling) {
        return getFlowing().defaultFluidState().setValue(LEVEL, amount).setValue(FALLING, falling);
    }
    public FluidState getSource(boolean falling) { return getSource().defaultFluidState().setValue(FALLING, falling); }
    protected static int getLegacyLevel(FluidState state) {
        return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.getValue(FALLING) ? 8 : 0);
    }

    @Override public float getOwnHeight(FluidState state) { return state.getAmount() / 9.0F; }
    @Override public float getHeight(FluidState state, BlockGetter level, BlockPos pos) {
        return state.getType().isSame(level.getFluidState(pos.above()).getType()) ? 1.0F : state.getOwnHeight();
    }

    @Override protected Vec3 getFlow(BlockGetter level, BlockPos pos, FluidState state) {
        double x = 0.0, z = 0.0;
        float own = state.getOwnHeight();
        for (Direction direction : SIDES) {
            BlockPos next = pos.relative(direction);
            FluidState neighbour = level.getFluidState(next);
            float diff;
            // An air side pulls flow by the whole own height, where Minecraft instead compares
            // with the fluid below that side.
            if (neighbour.getType().isSame(this)) diff = own - neighbour.getOwnHeight();
            else if (neighbour.isEmpty() && level.getBlockState(next).isAir() && !state.isSource()) diff = own;
            else diff = 0.0F;
            x += direction.getStepX() * diff;
            z += direction.getStepZ() * diff;
        }
        Vec3 flow = new Vec3(x, 0.0, z);
        // Added whenever falling, where Minecraft adds this push only when a side, or the block
        // above a side, has a solid face.
        if (state.getValue(FALLING)) flow = flow.add(0.0, -6.0, 0.0);
        return flow.lengthSqr() == 0.0 ? Vec3.ZERO : flow.normalize();
    }

    @Override protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
        if (!fluidState.isSource()) {
            FluidState updated = getNewLiquid(level, pos);
            if (updated.isEmpty()) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                return;
            }
            if (updated != fluidState) {
                fluidState = updated;
                level.setBlock(pos, updated.createLegacyBlock(), Block.UPDATE_ALL);
                level.scheduleTick(pos, updated.getType(), getTickDelay(level));
            }
        }
        spread(level, pos, fluidState);
    }

    protected void spread(ServerLevel level, BlockPos pos, FluidState state) {
        if (state.isEmpty()) return;
        BlockPos below = pos.below();
        FluidState falling = getFlowing(8, true);
        if (canFlowInto(level, below, Direction.DOWN, falling)) {
            place(level, below, falling);
            // A source still spreads sideways after filling below, where Minecraft then spreads
            // sideways only with three or more source sides.
            if (!state.isSource()) return;
        } else if (!state.isSource() && level.getFluidState(below).getType().isSame(this)) return;
        int amount = state.getValue(FALLING) ? 8 - getDropOff(level) : state.getAmount() - getDropOff(level);
        if (amount <= 0) return;
        FluidState side = getFlowing(amount, false);
        // Floods all four open sides and never calls getSlopeFindDistance, where Minecraft favours
        // sides leading to the nearest drop.
        for (Direction direction : SIDES) {
            BlockPos next = pos.relative(direction);
            if (canFlowInto(level, next, direction, side)) place(level, next, side);
        }
    }

    private boolean canFlowInto(ServerLevel level, BlockPos pos, Direction direction, FluidState incoming) {
        BlockState target = level.getBlockState(pos);
        FluidState present = target.getFluidState();
        if (!present.isEmpty()) {
            if (present.getType().isSame(this)) return !present.isSource() && present.getAmount() < incoming.getAmount();
            return present.canBeReplacedWith(level, pos, incoming.getType(), direction);
        }
        return target.isAir() || target.canBeReplaced() && !(target.getBlock() instanceof LiquidBlock);
    }

    private void place(ServerLevel level, BlockPos pos, FluidState state) {
        BlockState old = level.getBlockState(pos);
        if (!old.isAir() && old.getFluidState().isEmpty()) beforeDestroyingBlock(level, pos, old);
        level.setBlock(pos, state.createLegacyBlock(), Block.UPDATE_ALL);
        level.scheduleTick(pos, state.getType(), getTickDelay(level));
    }

    protected FluidState getNewLiquid(ServerLevel level, BlockPos pos) {
        FluidState above = level.getFluidState(pos.above());
        if (above.getType().isSame(this)) return getFlowing(8, true);
        int best = 0, sources = 0;
        for (Direction direction : SIDES) {
            FluidState neighbour = level.getFluidState(pos.relative(direction));
            if (!neighbour.getType().isSame(this)) continue;
            if (neighbour.isSource()) sources++;
            best = Math.max(best, neighbour.getAmount());
        }
        // Any two source sides make a source here, where Minecraft also needs a solid block or
        // this fluid's source below.
        if (sources >= 2 && canConvertToSource(level)) return getSource(false);
        int amount = best - getDropOff(level);
        return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
    }
}
