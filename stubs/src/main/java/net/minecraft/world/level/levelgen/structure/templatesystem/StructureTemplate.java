// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate: only what the mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.Level;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();

    public List<StructureBlockInfo> filterBlocks(BlockPos pos, StructurePlaceSettings settings, Block block) {
        List<StructureBlockInfo> out = new ArrayList<>();
        for (StructureBlockInfo info : blocks)
            if (info.state().is(block)) out.add(new StructureBlockInfo(transform(info.pos(), Mirror.NONE, settings.getRotation(), BlockPos.ZERO).offset(pos), info.state(), info.nbt()));
        return out;
    }

    /**
     * Keeps every block but no block-entity data or entities, unlike Minecraft's fillFromWorld.
     */
    public void fillFromWorld(Level level, BlockPos pos, Vec3i size) {
        blocks.clear();
        for (BlockPos p : BlockPos.betweenClosed(pos, pos.offset(size).offset(-1, -1, -1))) blocks.add(new StructureBlockInfo(p.offset(-pos.getX(), -pos.getY(), -pos.getZ()), level.getBlockState(p), null));
    }

    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = mirror == Mirror.FRONT_BACK ? -pos.getX() : pos.getX(), y = pos.getY(), z = mirror == Mirror.LEFT_RIGHT ? -pos.getZ() : pos.getZ();
        int px = pivot.getX(), pz = pivot.getZ();
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            default -> new BlockPos(x, y, z);
        };
    }

    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, StructurePlaceSettings settings) {
        for (StructureBlockInfo info : blocks) {
            BlockPos p = transform(info.pos(), Mirror.NONE, settings.getRotation(), BlockPos.ZERO).offset(pos);
            // Always uses flag 2 and no mirror, while Minecraft's placeInWorld takes the flags as
            // an argument.
            if (settings.getBoundingBox() == null || settings.getBoundingBox().isInside(p)) level.setBlock(p, info.state().rotate(settings.getRotation()), 2);
        }
        return !blocks.isEmpty();
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {}
}
