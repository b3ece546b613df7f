// Stand-in for Minecraft's net.minecraft.world.level.ClipContext: only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext collisionContext) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid; this.collisionContext = collisionContext;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        // A source fluid counts here as a full cube, unlike Minecraft, which tests the fluid's own
        // shape apart from the block shape.
        if (fluid == Fluid.SOURCE_ONLY && state.getFluidState().isSource()) return Shapes.block();
        return block == Block.COLLIDER ? state.getCollisionShape(level, pos, collisionContext) : state.getShape(level, pos, collisionContext);
    }

    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid { NONE, SOURCE_ONLY }
}
