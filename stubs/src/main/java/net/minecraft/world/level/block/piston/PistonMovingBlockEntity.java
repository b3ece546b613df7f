// Stand-in for Minecraft's net.minecraft.world.level.block.piston.PistonMovingBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class PistonMovingBlockEntity extends BlockEntity {
    private BlockState movedState;
    private Direction direction;
    private boolean extending;
    private boolean isSourcePiston;
    private float progress;
    private float progressO;
    private int deathTicks;

    public PistonMovingBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.PISTON, pos, state);
        this.movedState = Blocks.AIR.defaultBlockState();
        this.direction = Direction.NORTH;
    }

    public PistonMovingBlockEntity(BlockPos pos, BlockState state, BlockState movedState, Direction direction, boolean extending, boolean isSourcePiston) {
        this(pos, state);
        this.movedState = movedState;
        this.direction = direction;
        this.extending = extending;
        this.isSourcePiston = isSourcePiston;
    }

    public boolean isSourcePiston() { return isSourcePiston; }
    public BlockState getMovedState() { return movedState; }

    public void finalTick() {
        if (level != null && (progressO < 1.0F || level.isClientSide())) {
            progress = 1.0F;
            progressO = progress;
            level.removeBlockEntity(worldPosition);
            setRemoved();
            if (level.getBlockState(worldPosition).is(Blocks.MOVING_PISTON)) {
                BlockState landed = isSourcePiston ? Blocks.AIR.defaultBlockState() : Block.updateFromNeighbourShapes(movedState, level, worldPosition);
                level.setBlockAndUpdate(worldPosition, landed);
            }
        }
    }

    /**
     * Unlike Minecraft, entities in the path are neither pushed nor carried while progress
     * advances.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, PistonMovingBlockEntity blockEntity) {
        blockEntity.progressO = blockEntity.progress;
        if (blockEntity.progressO < 1.0F) {
            blockEntity.progress = Math.min(1.0F, blockEntity.progress + 0.5F);
            return;
        }
        if (level.isClientSide() && blockEntity.deathTicks < 5) {
            blockEntity.deathTicks++;
            return;
        }
        level.removeBlockEntity(pos);
        blockEntity.setRemoved();
        if (!level.getBlockState(pos).is(Blocks.MOVING_PISTON)) return;
        BlockState landed = Block.updateFromNeighbourShapes(blockEntity.movedState, level, pos);
        // Unlike Minecraft, no follow-up update-or-destroy check runs here, so the moved state
        // stays even where it cannot survive.
        if (landed.isAir()) {
            level.setBlock(pos, blockEntity.movedState, Block.UPDATE_INVISIBLE | Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_MOVE_BY_PISTON);
        } else {
            if (landed.hasProperty(BlockStateProperties.WATERLOGGED) && landed.getValue(BlockStateProperties.WATERLOGGED)) {
                landed = landed.setValue(BlockStateProperties.WATERLOGGED, false);
            }
            level.setBlock(pos, landed, Block.UPDATE_ALL | Block.UPDATE_MOVE_BY_PISTON);
            level.neighborChanged(pos, landed.getBlock(), null);
        }
    }

    @Override protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.movedState = input.read("blockState", BlockState.CODEC).orElse(Blocks.AIR.defaultBlockState());
        this.direction = Direction.from3DDataValue(input.getIntOr("facing", 0));
        this.progress = input.getFloatOr("progress", 0.0F);
        this.progressO = progress;
        this.extending = input.getBooleanOr("extending", false);
        this.isSourcePiston = input.getBooleanOr("source", false);
    }

    @Override protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("blockState", BlockState.CODEC, movedState);
        output.putInt("facing", direction.get3DDataValue());
        output.putFloat("progress", progressO);
        output.putBoolean("extending", extending);
        output.putBoolean("source", isSourcePiston);
    }
}
