/*
 * Decides what a rope ladder dispense does from the dispenser's facing. An air or water cell in
 * front gets a new rope: a hanging rope for a downward dispenser, or a wall rope facing away from
 * it for a sideways one, so that the dispenser's own front face is what `canSurvive` tests as its
 * support. A rope in front that is attached this way is instead extended downward. One item is
 * used only after the block is actually set.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluids;

/**
 * Dispenser behaviour for rope ladders: places a hanging or wall rope in front of the dispenser,
 * or extends the rope run it faces downward.
 */
public final class RopeLadderDispensing extends OptionalDispenseItemBehavior {
    public static void register() {
        DispenserBlock.registerBehavior(JalreVan.item("rope_ladder"), new RopeLadderDispensing());
    }

    @Override
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        // Starts as a failure so that every early return reports that nothing was placed.
        this.setSuccess(false);
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        // An upward dispenser has no way to attach a rope, so it never places one.
        if (stack.isEmpty() || facing == Direction.UP) {
            return stack;
        }
        ServerLevel level = source.level();
        BlockPos pos = source.pos().relative(facing);
        if (!accessible(level, pos)) {
            return stack;
        }
        RopeLadderBlock block = (RopeLadderBlock) JalreVan.block("rope_ladder");
        BlockState here = level.getBlockState(pos);
        BlockState state;
        if (canPlaceInto(here)) {
            state = block.defaultBlockState();
            // The wall rope's FACING matches the dispenser's facing, so its support lies at
            // `pos.relative(facing.getOpposite())`, which is the dispenser itself.
            if (facing.getAxis().isHorizontal()) {
                state = state.setValue(RopeLadderBlock.WALL, true)
                        .setValue(RopeLadderBlock.FACING, facing)
                        .setValue(RopeLadderBlock.ANCHORED, true);
            }
            state = RopeLadderBlock.withGrounded(RopeLadderBlock.withWater(state, level, pos),
                    level, pos);
        } else if (here.is(block) && isOwnAttachment(here, facing) && here.canSurvive(level, pos)) {
            // Facing a rope attached this way: extend its run into the first free cell below,
            // giving up if the run ends or another anchored cell comes first.
            while (true) {
                pos = pos.below();
                if (!accessible(level, pos)) {
                    return stack;
                }
                BlockState cell = level.getBlockState(pos);
                if (canPlaceInto(cell)) {
                    // Built from the front cell `here`, so the new cell keeps its kind and facing
                    // but is not anchored.
                    state = block.extensionState(here, level, pos);
                    break;
                }
                // A different run or another anchored cell means the cells below do not belong to
                // this rope.
                if (!RopeLadderBlock.sameRun(here, cell) || cell.getValue(RopeLadderBlock.ANCHORED)) {
                    return stack;
                }
            }
        } else {
            return stack;
        }
        // Support is checked again, because a new hanging rope with no sturdy face above would
        // drop on its next tick.
        if (!state.canSurvive(level, pos) || !level.setBlockAndUpdate(pos, state)) {
            return stack;
        }
        stack.shrink(1);
        this.setSuccess(true);
        level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(state));
        return stack;
    }

    /** Air, or a water block holding water, which the placed rope waterlogs. */
    private static boolean canPlaceInto(BlockState state) {
        return state.isAir() || state.is(Blocks.WATER) && state.getFluidState().is(Fluids.WATER);
    }

    private static boolean isOwnAttachment(BlockState here, Direction facing) {
        // Facing down accepts any hanging cell. Facing sideways accepts only an anchored wall rope
        // facing the same way, which is one clipped to this dispenser.
        return facing == Direction.DOWN
                ? !here.getValue(RopeLadderBlock.WALL)
                : here.getValue(RopeLadderBlock.WALL)
                && here.getValue(RopeLadderBlock.ANCHORED)
                && here.getValue(RopeLadderBlock.FACING) == facing;
    }

    private static boolean accessible(ServerLevel level, BlockPos pos) {
        // Only loaded cells inside the world height and its border are read or changed.
        return level.isInWorldBounds(pos)
                && level.getWorldBorder().isWithinBounds(pos)
                && level.hasChunkAt(pos);
    }
}
