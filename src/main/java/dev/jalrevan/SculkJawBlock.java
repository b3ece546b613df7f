package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A jaw that snaps when stepped on, then runs through its phases on timers until it is back at
 * rest.
 */
public final class SculkJawBlock extends Block {
    /** 0 at rest; phases 1 to 4 run in order and return to 0. */
    public static final IntegerProperty PHASE = IntegerProperty.create("phase", 0, 4);

    /** Ticks spent in phases 1 to 3 together. */
    public static final int GRASP_TICKS = 60;
    /** Ticks spent in phase 4. */
    public static final int RELEASE_TICKS = 20;

    public SculkJawBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(PHASE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PHASE);
    }

    /** Lets the jaw logic react to an entity standing on the block. */
    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (level instanceof ServerLevel serverLevel) {
            // Snapping is decided on the server only; clients see the resulting phase change.
            SculkJawLogic.trySnap(serverLevel, pos, entity);
        }
        super.stepOn(level, pos, state, entity);
    }

    /** Starts the timer for a jaw placed in a phase other than rest. */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        // A phase change of an existing jaw is scheduled by tick() itself, so only a newly placed
        // jaw that is not at rest starts a timer here.
        if (!oldState.is(this) && state.getValue(PHASE) != 0 && level instanceof ServerLevel serverLevel) {
            serverLevel.scheduleTick(pos, this, phaseTicks(state.getValue(PHASE)));
        }
    }

    /** Advances to the next phase, wrapping 4 back to 0, and schedules the following step until
     *  the jaw is at rest. */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int phase = state.getValue(PHASE);
        if (phase == 0) {
            return; // at rest
        }
        // Phase 4 wraps to 0, ending the cycle at rest.
        int next = phase == 4 ? 0 : phase + 1;
        level.setBlockAndUpdate(pos, state.setValue(PHASE, next));
        // At rest nothing is scheduled, so the jaw stays idle until something sets a new phase.
        if (next != 0) {
            level.scheduleTick(pos, this, phaseTicks(next));
        }
    }

    /** Ticks the jaw stays in each phase before advancing. */
    public static int phaseTicks(int phase) {
        return switch (phase) {
            case 1, 2 -> 2;
            // Phases 1 and 2 take 2 ticks each, so phase 3 takes 60 - 4 = 56 ticks and the three
            // together last GRASP_TICKS.
            case 3 -> GRASP_TICKS - 4;         // phases 1 to 3 add up to GRASP_TICKS
            case 4 -> RELEASE_TICKS;
            // Phase 0 never schedules a tick, so its delay is unused.
            default -> 0;                      // rest schedules nothing
        };
    }
}
