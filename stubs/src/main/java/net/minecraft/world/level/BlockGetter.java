// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter: only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);
    FluidState getFluidState(BlockPos pos);

    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), dir = context.getTo().subtract(from);
        Direction face = Direction.getApproximateNearest(-dir.x, -dir.y, -dir.z);
        // Samples eight points per block along the ray and gives the face opposite its main
        // direction, unlike Minecraft, which walks every crossed block and clips shapes exactly.
        int steps = Math.max(1, (int) Math.ceil(dir.length() * 8));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.add(dir.scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            for (AABB box : context.getShape(getBlockState(pos), this, pos).toAabbs())
                if (box.move(pos).inflate(1.0E-7).contains(at)) return new BlockHitResult(at, face, pos, false);
        }
        return BlockHitResult.miss(context.getTo(), face, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }
}
