// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: only what the mod uses.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.level(), player, hand, stack, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    protected BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced(this);
    }


    @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }
    public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }



    public Direction[] getNearestLookingDirections() {
        Direction[] directions = Direction.values().clone();
        if (getPlayer() == null) return new Direction[] {Direction.DOWN, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP};
        Vec3 look = getPlayer().getLookAngle();
        // The stub ranks directions by the dot product of each direction's step with the look
        // vector, and ties keep Direction.values() order because the sort is stable; Minecraft
        // builds this order from the player's view pitch and yaw, so ties and the lower ranks can
        // come out differently.
        java.util.Arrays.sort(directions, (a, b) -> Double.compare(
                b.getStepX() * look.x + b.getStepY() * look.y + b.getStepZ() * look.z,
                a.getStepX() * look.x + a.getStepY() * look.y + a.getStepZ() * look.z));
        if (!replaceClicked) {
            Direction clicked = getClickedFace();
            int index = java.util.Arrays.asList(directions).indexOf(clicked.getOpposite());
            if (index > 0) { System.arraycopy(directions, 0, directions, 1, index); directions[0] = clicked.getOpposite(); }
        }
        return directions;
    }
}
