/*
 * A gravity block with a fixed dust colour and its own effects. Client animation ticks show water
 * sediment and, now and then, a mote drifting from its underside. A sound plays when it starts
 * falling, and a settle sound plays both when it lands as a block and when its falling entity
 * breaks on the ground.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ColorRGBA;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class LooseAgateBlock extends ColoredFallingBlock {
    public LooseAgateBlock(BlockBehaviour.Properties properties) {
        // This is the dust colour ColoredFallingBlock uses for its falling-dust particles.
        super(new ColorRGBA(0xFFB2A494), properties);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos position, RandomSource random) {
        WaterSediment.animate(state, level, position, random);
        // A mote appears only when the block below holds no fluid and is free for falling into,
        // and then on about one call in 16.
        if (!level.getFluidState(position.below()).isEmpty()
                || !isFree(level.getBlockState(position.below())) || random.nextInt(16) != 0) {
            return;
        }
        // Spawned 0.035 below the bottom face at a random x and z within the block, with a slight
        // downward drift.
        level.addParticle(AgateParticles.AGATE_MOTE,
                position.getX() + random.nextDouble(),
                position.getY() - 0.035D,
                position.getZ() + random.nextDouble(),
                0.0D, -0.01D, 0.0D);
    }

    @Override
    protected void falling(FallingBlockEntity falling) {
        // Only the server plays the sound, and a null player reaches every nearby listener.
        if (falling.level() instanceof ServerLevel level) {
            level.playSound(null, falling.getX(), falling.getY(), falling.getZ(),
                    CQSounds.AGATE_START_FALL, SoundSource.BLOCKS, 0.45F, 1.0F);
        }
    }

    @Override
    public void onLand(Level level, BlockPos position, BlockState fallingState,
                       BlockState replacedState, FallingBlockEntity falling) {
        // The settle sound is centred 0.035 above the landed block's top face.
        settle(level, position.getX() + 0.5D, position.getY() + 1.035D, position.getZ() + 0.5D);
    }

    @Override
    public void onBrokenAfterFall(Level level, BlockPos position, FallingBlockEntity falling) {
        // The settle sound plays only if the falling entity is on the ground when it breaks.
        if (falling.onGround()) {
            settle(level, falling.getX(), falling.getY() + 0.05D, falling.getZ());
        }
    }

    private static void settle(Level level, double x, double y, double z) {
        if (level instanceof ServerLevel server) {
            server.playSound(null, x, y, z, CQSounds.AGATE_SETTLE,
                    SoundSource.BLOCKS, 0.55F, 1.0F);
        }
    }
}
