package dev.jalrevan;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Cells sharing a column and kind form a run, whose top cell decides support for every cell below
 * it down to the next anchored cell.
 */
public final class RopeLadderBlock extends QuarryBlock implements SimpleWaterloggedBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /** Whether the rope is clipped to a wall rather than hung from a ceiling. */
    public static final BooleanProperty WALL = BooleanProperty.create("wall");
    /** Whether the rope rests on a sturdy face below. */
    public static final BooleanProperty GROUNDED = BooleanProperty.create("grounded");
    /** Marks the wall rope cell clipped to its support; cells extended below it are not anchored. */
    public static final BooleanProperty ANCHORED = BooleanProperty.create("anchor");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /** Hanging variant: two rope strands, ladder slats joining them (model coords). */
    private static final VoxelShape HANGING = Shapes.or(
            Block.box(2, 0, 7, 4, 16, 9),
            Block.box(12, 0, 7, 14, 16, 9),
            Block.box(2, 3, 5, 14, 5, 11),
            Block.box(2, 11, 5, 14, 13, 11));

    /** Grounded hanging cell: the hanging shape plus the rope ends resting on the floor. */
    private static final VoxelShape HANGING_END = Shapes.or(HANGING,
            Block.box(1.5, 0, 7, 3.5, 2.75, 9), Block.box(12.5, 0, 7, 14.5, 2.75, 9));

    /** Wall variant: two posts against the wall, ladder slats spanning between them. */
    private static final VoxelShape WALL_NORTH = Shapes.or(
            Block.box(2, 0, 14.5, 3, 16, 15.5),
            Block.box(13, 0, 14.5, 14, 16, 15.5),
            Block.box(1.75, 3.25, 13, 14.25, 4.75, 15),
            Block.box(1.75, 11.25, 13, 14.25, 12.75, 15),
            // Caps where the slats meet each post.
            Block.box(1.5, 3, 12.5, 3.5, 5, 15.75),
            Block.box(12.5, 3, 12.5, 14.5, 5, 15.75),
            Block.box(1.5, 11, 12.5, 3.5, 13, 15.75),
            Block.box(12.5, 11, 12.5, 14.5, 13, 15.75));

    /** Pegs fixing an anchored wall rope to the wall at its top. */
    private static final VoxelShape WALL_PEGS = Shapes.or(
            Block.box(1.5, 14, 13.5, 3.5, 16, 16),
            Block.box(12.5, 14, 13.5, 14.5, 16, 16));

    /** Rope ends resting on the floor, added to grounded wall variants. */
    private static final VoxelShape WALL_END = Shapes.or(
            Block.box(1.5, 0, 13.75, 3.5, 2.75, 15.75),
            Block.box(12.5, 0, 13.75, 14.5, 2.75, 15.75));

    /**
     * Static fields initialise in textual order, so this must stay below WALL_NORTH, WALL_PEGS and
     * WALL_END or it would read them as null.
     */
    private static final Map<Direction, VoxelShape>[] WALL_SHAPES = wallShapes();

    public RopeLadderBlock(BlockBehaviour.Properties properties) {
        super("rope_ladder", properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(WALL, false)
                .setValue(GROUNDED, false)
                .setValue(ANCHORED, false)
                .setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, WALL, GROUNDED, ANCHORED, WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos,
                                  CollisionContext context) {
        if (!state.getValue(WALL)) {
            // Hanging cells ignore FACING and ANCHORED for their shape.
            return state.getValue(GROUNDED) ? HANGING_END : HANGING;
        }
        // Bit 1 is ANCHORED and bit 2 is GROUNDED, matching wallShapes(); an anchored, grounded
        // cell is 1 | 2 = 3, the post with pegs and rope ends.
        int variant = (state.getValue(ANCHORED) ? 1 : 0) | (state.getValue(GROUNDED) ? 2 : 0);
        return WALL_SHAPES[variant].get(state.getValue(FACING));
    }

    /** Two cells belong to the same run when both are this rope ladder of the same kind (ceiling vs
     *  wall), and wall cells also face the same way. */
    public static boolean sameRun(BlockState first, BlockState second) {
        // The block check comes first so WALL and FACING are only read from states that have them;
        // FACING is compared only for wall cells.
        return first.getBlock() instanceof RopeLadderBlock
                && second.is(first.getBlock())
                && first.getValue(WALL).equals(second.getValue(WALL))
                && (!first.getValue(WALL) || first.getValue(FACING) == second.getValue(FACING));
    }

    /** Whether the cell rests here on a sturdy floor that is not another rope cell. */
    public static BlockState withGrounded(BlockState state, BlockGetter level, BlockPos pos) {
        BlockPos below = pos.below();
        BlockState down = level.getBlockState(below);
        // A rope cell below never counts as ground, so only the lowest cell of a run shows rope
        // ends.
        return state.setValue(GROUNDED, !down.is(state.getBlock())
                && down.isFaceSturdy(level, below, Direction.UP));
    }

    /** State for a new cell continuing a run: not anchored, with its own water and ground flags. */
    public BlockState extensionState(BlockState column, BlockGetter level, BlockPos pos) {
        // Clearing ANCHORED keeps the new cell from being taken as the top of its own run by
        // topOfRun and the removal walk in tick.
        return withGrounded(withWater(column.setValue(ANCHORED, false), level, pos), level, pos);
    }

    /** Waterlogs the cell when water is at its position. */
    public static BlockState withWater(BlockState state, BlockGetter level, BlockPos pos) {
        return state.setValue(WATERLOGGED, level.getFluidState(pos).is(Fluids.WATER));
    }

    /** The state a rope placed at {@code pos} against {@code clickedFace} would take, or null if it
     *  could not stay there. Below another rope it continues that run; under a face it hangs;
     *  against a side it clips to the wall. */
    public BlockState attachmentState(LevelReader level, BlockPos pos, Direction clickedFace) {
        BlockState above = level.getBlockState(pos.above());
        // A rope directly above takes priority over the clicked face: the new cell continues that
        // run and survives only if the run's top is still supported.
        if (above.is(this)) {
            BlockState state = extensionState(above, level, pos);
            return state.canSurvive(level, pos) ? state : null;
        }
        BlockState state;
        // Clicking the underside of a block hangs the rope; clicking a side clips it facing away
        // from that block; clicking a top face gives no placement.
        if (clickedFace == Direction.DOWN) {
            state = defaultBlockState();
        } else if (clickedFace.getAxis().isHorizontal()) {
            state = defaultBlockState()
                    .setValue(WALL, true)
                    .setValue(FACING, clickedFace)
                    .setValue(ANCHORED, true);
        } else {
            return null;
        }
        // Survival does not depend on the water or ground flags, so they are only worked out for a
        // state that can stay.
        return state.canSurvive(level, pos) ? withGrounded(withWater(state, level, pos), level, pos) : null;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return attachmentState(ctx.getLevel(), ctx.getClickedPos(), ctx.getClickedFace());
    }

    /** The top cell of the run containing {@code pos}: climbs while the cells above match, stopping
     *  at an anchored wall cell. */
    private BlockPos topOfRun(BlockState state, BlockGetter level, BlockPos pos) {
        BlockPos at = pos;
        BlockState column = state;
        // An anchored wall cell is always a top even when a matching rope is above it, so stacked
        // wall runs stay separate; the world's max Y bounds the climb.
        while (at.getY() < level.getMaxY()
                && !(column.getValue(WALL) && column.getValue(ANCHORED))) {
            BlockState above = level.getBlockState(at.above());
            if (!sameRun(column, above)) {
                break;
            }
            at = at.above();
            column = above;
        }
        return at;
    }

    /**
     * A hanging top needs a sturdy bottom face above it; a wall top must be anchored and needs a
     * sturdy face on the block behind it, pointing toward the rope.
     */
    private boolean supported(BlockState top, LevelReader level, BlockPos pos) {
        if (!top.getValue(WALL)) {
            BlockPos above = pos.above();
            return level.getBlockState(above).isFaceSturdy(level, above, Direction.DOWN);
        }
        if (!top.getValue(ANCHORED)) {
            // An unanchored wall top means the cell that was clipped to the wall is gone.
            return false;
        }
        Direction facing = top.getValue(FACING);
        BlockPos behind = pos.relative(facing.getOpposite());
        return level.getBlockState(behind).isFaceSturdy(level, behind, facing);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos top = topOfRun(state, level, pos);
        // The passed state is used for pos itself because during placement it is not yet in the
        // level.
        BlockState anchor = top.equals(pos) ? state : level.getBlockState(top);
        return supported(anchor, level, top);
    }

    /** The supported rope cell that a rope used against {@code support} would attach to: a wall
     *  rope clipped on the clicked side, a hanging rope below, then a wall rope on any side; or
     *  null. */
    public BlockPos findAnchoredTop(LevelReader level, BlockPos support, Direction clickedFace) {
        // The clicked side comes first.
        if (clickedFace.getAxis().isHorizontal()) {
            BlockPos adjacent = sideAttachment(level, support, clickedFace);
            if (adjacent != null) {
                return adjacent;
            }
        }
        BlockPos below = support.below();
        BlockState state = level.getBlockState(below);
        // Wall ropes below are not considered here; they attach through sideAttachment.
        if (state.is(this) && !state.getValue(WALL) && supported(state, level, below)) {
            return below;
        }
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos attach = sideAttachment(level, support, dir);
            if (attach != null) {
                return attach;
            }
        }
        return null;
    }

    /** The supported, anchored wall rope next to {@code support} on its {@code outward} side and
     *  facing that way, or null. */
    private BlockPos sideAttachment(LevelReader level, BlockPos support, Direction outward) {
        BlockPos attach = support.relative(outward);
        BlockState state = level.getBlockState(attach);
        // The rope must face away from support, which means it is clipped to support itself.
        return !state.is(this)
                || !state.getValue(WALL)
                || !state.getValue(ANCHORED)
                || state.getValue(FACING) != outward
                || !supported(state, level, attach) ? null : attach;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess,
                                     BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState,
                                     RandomSource random) {
        // Support is checked on the next tick; the grounded flag is refreshed right away.
        if (state.getValue(WATERLOGGED)) {
            // A waterlogged cell keeps its water flowing by scheduling the fluid's own tick.
            tickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        // Survival is checked on the next tick instead of returning air here, so the whole run is
        // removed together and dropped by tick().
        tickAccess.scheduleTick(pos, this, 1);
        return withGrounded(state, level, pos);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // Waterlogged cells report a still source, not falling water.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    /** Schedules a check when a rope newly appears here. */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState,
                           boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Only a newly placed rope schedules a check; state changes of an existing cell, such as
        // the grounded flag, do not.
        if (!oldState.is(this) && level instanceof ServerLevel serverLevel) {
            serverLevel.scheduleTick(pos, this, 1);
        }
    }

    /** Schedules a check whenever a neighbour changes. */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   Orientation orientation, boolean movedByPiston) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.scheduleTick(pos, this, 1);
        }
        super.neighborChanged(state, level, pos, neighborBlock, orientation, movedByPiston);
    }

    /**
     * Removes the run and drops it as items when its top has lost its support; otherwise refreshes
     * the grounded flags, down the run when ticking at its top, and checks again in 10 ticks.
     */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Returns early when the cell is no longer a rope.
        BlockState here = level.getBlockState(pos);
        if (!here.is(this)) {
            return;
        }
        BlockPos top = topOfRun(here, level, pos);
        BlockState anchor = level.getBlockState(top);
        if (!supported(anchor, level, top)) {
            int cells = 0;
            // Removal goes down from the top and stops at the first cell outside the run or at a
            // lower anchored cell, which heads a run of its own.
            for (BlockPos at = top; at.getY() >= level.getMinY(); at = at.below()) {
                BlockState seg = level.getBlockState(at);
                if (!sameRun(anchor, seg) || (!at.equals(top) && seg.getValue(ANCHORED))) {
                    break;
                }
                // Only cells actually removed are counted for drops.
                if (level.removeBlock(at, false)) {
                    cells++;
                }
            }
            if (level.getGameRules().get(GameRules.BLOCK_DROPS)) {
                // One item per removed cell, in stacks of at most 64: 150 cells drop 64, 64 and
                // 22, all at the top cell's centre with no motion.
                while (cells > 0) {
                    int stack = Math.min(64, cells);
                    ItemEntity drop = new ItemEntity(level, top.getX() + 0.5, top.getY() + 0.5,
                            top.getZ() + 0.5, new ItemStack(this.asItem(), stack));
                    drop.setDeltaMovement(Vec3.ZERO);
                    level.addFreshEntity(drop);
                    cells -= stack;
                }
            }
            return;
        }
        BlockState flagged = withGrounded(here, level, pos);
        // Block states are shared instances and setValue returns the same one when nothing
        // changes, so identity comparison detects a change.
        if (flagged != here) {
            level.setBlockAndUpdate(pos, flagged);
        }
        // The top cell refreshes the cells below it, down to the next anchored cell.
        if (pos.equals(top)) {
            for (BlockPos at = top.below(); at.getY() >= level.getMinY(); at = at.below()) {
                BlockState seg = level.getBlockState(at);
                if (!sameRun(anchor, seg) || seg.getValue(ANCHORED)) {
                    break;
                }
                BlockState settled = withGrounded(seg, level, at);
                if (settled != seg) {
                    level.setBlockAndUpdate(at, settled);
                }
            }
        }
        // Rechecks at the top, not at pos, so a run keeps one periodic check every 10 ticks.
        level.scheduleTick(top, this, 10);
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation the mirror applies to the current facing.
        return rotate(state, mirror.getRotation(state.getValue(FACING)));
    }

    /** Wall shapes for every facing, indexed by the {@code ANCHORED | GROUNDED} bits: the pegs and
     *  then the rope ends added to the base shape. */
    private static Map<Direction, VoxelShape>[] wallShapes() {
        @SuppressWarnings("unchecked")
        Map<Direction, VoxelShape>[] variants = new Map[4];
        // variant & 1 adds the pegs and variant & 2 the rope ends, the same bits getShape() builds
        // from ANCHORED and GROUNDED.
        for (int variant = 0; variant < variants.length; variant++) {
            VoxelShape north = WALL_NORTH;
            if ((variant & 1) != 0) {
                north = Shapes.or(north, WALL_PEGS);
            }
            if ((variant & 2) != 0) {
                north = Shapes.or(north, WALL_END);
            }
            variants[variant] = horizontalShapes(north);
        }
        return variants;
    }

    private static Map<Direction, VoxelShape> horizontalShapes(VoxelShape north) {
        Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
        shapes.put(Direction.NORTH, north);
        // Each step is one more quarter turn, so east, south and west are 1, 2 and 3 turns from
        // north.
        shapes.put(Direction.EAST, quarterTurn(north, 1));
        shapes.put(Direction.SOUTH, quarterTurn(north, 2));
        shapes.put(Direction.WEST, quarterTurn(north, 3));
        return shapes;
    }

    private static VoxelShape quarterTurn(VoxelShape shape, int times) {
        for (int i = 0; i < times; i++) {
            // The lambda can only assign into an effectively final holder, so the accumulated
            // shape lives in a one-element array.
            VoxelShape[] out = new VoxelShape[]{Shapes.empty()};
            shape.forAllBoxes((x0, y0, z0, x1, y1, z1) ->
                    out[0] = Shapes.or(out[0], Shapes.box(1 - z1, y0, x0, 1 - z0, y1, x1)));
            shape = out[0];
        }
        return shape;
    }
}
