// Stand-in for Minecraft's net.minecraft.world.level.block.piston.PistonStructureResolver: only what the mod uses.
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class PistonStructureResolver {
    private final Level level;
    private final BlockPos pistonPos;
    private final boolean extending;
    private final BlockPos startPos;
    private final Direction pushDirection;
    private final Direction pistonDirection;
    private final List<BlockPos> toPush = new ArrayList<>();
    private final List<BlockPos> toDestroy = new ArrayList<>();

    public PistonStructureResolver(Level level, BlockPos pistonPos, Direction pistonDirection, boolean extending) {
        this.level = level;
        this.pistonPos = pistonPos;
        this.pistonDirection = pistonDirection;
        this.extending = extending;
        this.pushDirection = extending ? pistonDirection : pistonDirection.getOpposite();
        this.startPos = extending ? pistonPos.relative(pistonDirection) : pistonPos.relative(pistonDirection, 2);
    }

    /**
     * Unlike Minecraft, only a straight line is resolved: slime and honey blocks drag no
     * neighbours, and retracting pulls at most the start block.
     */
    public boolean resolve() {
        toPush.clear();
        toDestroy.clear();
        BlockState start = level.getBlockState(startPos);
        if (!PistonBaseBlock.isPushable(start, level, startPos, pushDirection, false, pistonDirection)) {
            if (extending && start.getPistonPushReaction() == PushReaction.DESTROY) {
                toDestroy.add(startPos);
                return true;
            }
            return false;
        }
        if (!extending) {
            if (!start.isAir()) toPush.add(startPos);
            return true;
        }
        BlockPos cursor = startPos;
        while (true) {
            BlockState state = level.getBlockState(cursor);
            if (state.isAir() || state.canBeReplaced()) {
                if (!state.isAir()) toDestroy.add(cursor);
                return true;
            }
            if (cursor.equals(pistonPos)) return false;
            if (!PistonBaseBlock.isPushable(state, level, cursor, pushDirection, true, pistonDirection)) return false;
            if (state.getPistonPushReaction() == PushReaction.DESTROY) {
                toDestroy.add(cursor);
                return true;
            }
            if (toPush.size() >= 12) return false;
            toPush.add(cursor);
            cursor = cursor.relative(pushDirection);
        }
    }

    public List<BlockPos> getToPush() { return toPush; }
    public List<BlockPos> getToDestroy() { return toDestroy; }
}
