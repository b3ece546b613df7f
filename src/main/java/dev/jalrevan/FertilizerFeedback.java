/*
 * Sends happy-villager particles after fertilizer is used on a block, in one of two modes: a
 * narrow burst for bonemealable blocks of GROWER type, or a wide scatter for other bonemealable
 * blocks and for water. Any other block gets no particles.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;

final class FertilizerFeedback {
    private FertilizerFeedback() {
    }

    /**
     * events scales the count, with one particle per event in narrow mode and three per event in
     * wide mode. Particles centre on the block's own particle position when it is bonemealable,
     * else on the target itself.
     */
    static void particles(ServerLevel level, BlockPos target, int events) {
        var state = level.getBlockState(target);
        BlockPos particlePos = target;
        boolean targetedGrowth;

        if (state.getBlock() instanceof BonemealableBlock bonemealable) {
            particlePos = bonemealable.getParticlePos(target);
            targetedGrowth = bonemealable.getType() == BonemealableBlock.Type.GROWER;
        } else if (state.is(Blocks.WATER)) {
            targetedGrowth = false;
        } else {
            return;
        }

        var particleState = level.getBlockState(particlePos);
        // Worked spread: radius 0.5 gives x from pos+0 to pos+1, while radius 3 gives pos-2.5 to
        // pos+3.5. Narrow mode rises to the top of the shape at the particle position, or 1.0 when
        // that block is air.
        double radius = targetedGrowth ? 0.5D : 3.0D;
        double height = targetedGrowth && !particleState.isAir()
                ? particleState.getShape(level, particlePos).max(Direction.Axis.Y) : 1.0D;
        int particles = targetedGrowth ? events : 3 * events;
        RandomSource random = level.getRandom();

        for (int i = 0; i < particles; i++) {
            double velocityX = random.nextGaussian() * 0.02D;
            double velocityY = random.nextGaussian() * 0.02D;
            double velocityZ = random.nextGaussian() * 0.02D;
            double x = particlePos.getX() + 0.5D - radius + random.nextDouble() * radius * 2.0D;
            double y = particlePos.getY() + random.nextDouble() * height;
            double z = particlePos.getZ() + 0.5D - radius + random.nextDouble() * radius * 2.0D;

            // In wide mode a particle whose block below is air is skipped, so fewer than 3*events
            // particles may be sent.
            if (targetedGrowth || !level.getBlockState(BlockPos.containing(x, y, z).below()).isAir()) {
                // With a count of 0, sendParticles spawns one particle and uses the three values
                // as its motion, scaled by the final speed argument.
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 0, velocityX, velocityY, velocityZ, 1.0D);
            }
        }
    }
}
