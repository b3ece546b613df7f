// Stand-in for Minecraft's net.minecraft.world.level.block.Block: only what the mod uses.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_INVISIBLE = 4;
    public static final int UPDATE_IMMEDIATE = 8;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_SUPPRESS_DROPS = 32;
    public static final int UPDATE_MOVE_BY_PISTON = 64;
    public static final int UPDATE_SKIP_BLOCK_ENTITY_SIDEEFFECTS = 256;
    public static final int UPDATE_SKIP_ON_PLACE = 512;
    public static final int UPDATE_SKIP_ALL_SIDEEFFECTS = UPDATE_SKIP_BLOCK_ENTITY_SIDEEFFECTS | UPDATE_SUPPRESS_DROPS | UPDATE_KNOWN_SHAPE | UPDATE_SKIP_ON_PLACE;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;
    public static final int UPDATE_ALL_IMMEDIATE = UPDATE_ALL | UPDATE_IMMEDIATE;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(BlockState::new);
        synchronized (STATE_IDS) { STATE_IDS.addAll(stateDefinition.getPossibleStates()); }
        registerDefaultState(stateDefinition.any());
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }
    /**
     * The game compares the whole shape with a full cube; this stub is true only when one single
     * box spans the cube, so a cube built from several boxes gives false here.
     */
    public static boolean isShapeFullBlock(VoxelShape shape) {
        if (Shapes.block().equals(shape)) return true;
        for (AABB box : shape.toAabbs()) {
            boolean full = true;
            for (Direction.Axis axis : Direction.Axis.values()) full &= box.min(axis) <= 1.0E-7 && box.max(axis) >= 1.0 - 1.0E-7;
            if (full) return true;
        }
        return false;
    }
    /**
     * As in isShapeFullBlock, one box must cover the face alone here, while the game tests the
     * face shape as a whole.
     */
    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        for (AABB box : shape.toAabbs()) {
            boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
            boolean touches = positive ? box.max(face.getAxis()) >= 1.0 - 1.0E-7 : box.min(face.getAxis()) <= 1.0E-7;
            for (Direction.Axis axis : Direction.Axis.values()) {
                if (axis != face.getAxis()) touches &= box.min(axis) <= 1.0E-7 && box.max(axis) >= 1.0 - 1.0E-7;
            }
            if (touches) return true;
        }
        return false;
    }
    public static int getId(BlockState state) { return state == null ? 0 : Math.max(0, STATE_IDS.indexOf(state)); }
    public static BlockState updateFromNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos) {
        BlockState updated = state;
        // Neighbours are visited in Direction.values() order, not the game's fixed west, east,
        // north, south, down, up order.
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.relative(direction);
            updated = updated.updateShape(level, level, pos, direction, neighbour, level.getBlockState(neighbour), level.getRandom());
        }
        return updated;
    }
    public static Block byItem(Item item) { return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.AIR; }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    protected final void registerDefaultState(BlockState state) { this.defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public final BlockState withPropertiesOf(BlockState source) {
        BlockState result = defaultBlockState();
        for (var property : source.getBlock().getStateDefinition().getProperties()) {
            if (result.hasProperty(property)) result = copyProperty(source, result, property);
        }
        return result;
    }
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState from, BlockState to, net.minecraft.world.level.block.state.properties.Property<T> property) {
        return to.setValue(property, from.getValue(property));
    }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {}
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
    /**
     * The game's version also spawns break particles, angers piglins guarding the block and sends
     * a block-destroy game event; this stub only returns the state.
     */
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Unlike the game, no block-mined statistic is awarded before the exhaustion.
        player.causeFoodExhaustion(0.005F);
        dropResources(state, level, pos, blockEntity, player, tool);
    }
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {}

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        return getDrops(state, level, pos, blockEntity, null, ItemStack.EMPTY);
    }
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        LootParams.Builder params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.TOOL, tool)
                .withOptionalParameter(LootContextParams.THIS_ENTITY, entity)
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity);
        return state.getDrops(params);
    }
    public static void dropResources(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity) {
        // Unlike the game, neither overload calls spawnAfterBreak, so breaking drops no experience
        // here.
        if (level instanceof ServerLevel server) getDrops(state, server, pos, blockEntity).forEach(stack -> popResource(server, pos, stack));
    }
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel server) getDrops(state, server, pos, blockEntity, entity, tool).forEach(stack -> popResource(level, pos, stack));
    }
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!(level instanceof ServerLevel) || stack.isEmpty()) return;
        // The game offsets each drop randomly within the block and checks the tile-drops game
        // rule; here items always appear at the exact centre.
        ItemEntity item = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
    }
}
