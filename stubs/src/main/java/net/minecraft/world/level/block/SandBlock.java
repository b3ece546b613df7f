// Stand-in for Minecraft's net.minecraft.world.level.block.SandBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ColorRGBA;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SandBlock extends ColoredFallingBlock {
    private static final SoundEvent IDLE = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block.sand.idle"));

    public SandBlock(ColorRGBA dustColor, Properties properties) { super(dustColor, properties); }

    @Override public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.nextInt(2000) == 0 && level.getBlockState(pos.above()).isAir()) level.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, IDLE, SoundSource.AMBIENT, 1.0F, 1.0F, false);
    }
}
