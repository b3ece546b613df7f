// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk: only what the mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) { super(pos, level); this.level = level; }

    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return null;
        // Heightmaps and the unsaved flag are not updated here, unlike in Minecraft.
        if (state.isAir()) states.remove(pos.asLong()); else states.put(pos.asLong(), state);
        if (state.isRandomlyTicking()) randomTicking.add(pos.asLong()); else randomTicking.remove(pos.asLong());
        if (!old.is(state.getBlock()) && blockEntities.get(pos) instanceof BlockEntity be) {
            if (!level.isClientSide() && (flags & Block.UPDATE_SKIP_BLOCK_ENTITY_SIDEEFFECTS) == 0) be.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos).setRemoved();
        }
        if (!level.isClientSide() && (flags & Block.UPDATE_SKIP_ON_PLACE) == 0) state.onPlace(level, pos, old, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (blockEntities.get(pos) instanceof BlockEntity be) be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock block && block.newBlockEntity(pos.immutable(), state) instanceof BlockEntity be) setBlockEntity(be);
        return old;
    }

    /**
     * Stores the block entity without checking that the block at its position takes one;
     * Minecraft's chunk skips it in that case.
     */
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(level);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos().immutable(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }
}
