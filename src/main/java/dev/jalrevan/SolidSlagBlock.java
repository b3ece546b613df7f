/*
 * Defines a block whose collision box is inset by one sixteenth on its four sides and top, while
 * its other shapes stay as Block provides.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class SolidSlagBlock extends Block {
    /**
     * Box takes sixteenths of a block, so this spans 1/16 to 15/16 in x and z, and 0 to 15/16 in
     * y.
     */
    private static final VoxelShape COLLISION = box(1.0, 0.0, 1.0, 15.0, 15.0, 15.0);

    public SolidSlagBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returns one shared shape for every state, position and context.
        return COLLISION;
    }
}
