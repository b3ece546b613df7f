// Stand-in for Minecraft's net.minecraft.world.level.block.FallingBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FallingBlock extends Block implements Fallable {
    public FallingBlock(Properties properties) { super(properties); }
    public abstract int getDustColor(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos);

    protected int getDelayAfterPlace() { return 2; }
    /**
     * The real check also counts blocks in the fire tag as free.
     */
    public static boolean isFree(BlockState state) { return state.isAir() || state.liquid() || state.canBeReplaced(); }
    protected void falling(FallingBlockEntity falling) {}

    @Override protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        level.scheduleTick(pos, this, getDelayAfterPlace());
    }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos,
                                            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        tickAccess.scheduleTick(pos, this, getDelayAfterPlace());
        return state;
    }
    @Override protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (isFree(level.getBlockState(pos.below())) && pos.getY() >= level.getMinY()) {
            falling(FallingBlockEntity.fall(level, pos, state));
        }
    }

    @Override public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.nextInt(16) == 0 && isFree(level.getBlockState(pos.below()))) {
            level.addParticle(new BlockParticleOption(ParticleTypes.FALLING_DUST, state),
                    pos.getX() + random.nextDouble(), pos.getY() - 0.05, pos.getZ() + random.nextDouble(), 0.0, 0.0, 0.0);
        }
    }
}
