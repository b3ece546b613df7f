package dev.jalrevan.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.ColorRGBA;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the target block's own random tick finishes, also runs the parent class's random tick so the
 * inherited behaviour still takes place.
 */
@Mixin(SandBlock.class)
abstract class SandSedimentMixin extends ColoredFallingBlock {

    /**
     * Never invoked; it lets the mixin extend ColoredFallingBlock so super reaches the parent's method.
     */
    protected SandSedimentMixin(ColorRGBA color, BlockBehaviour.Properties properties) {
        super(color, properties);
    }

    /**
     * require = 1 makes loading fail if the injection finds no target. TAIL runs only before the
     * final return, so an early return skips it.
     */
    @Inject(method = "animateTick", at = @At("TAIL"), require = 1)
    private void cq$restoreNativeDustAndWater(BlockState state, Level level, BlockPos pos, RandomSource random,
            CallbackInfo ci) {
        super.animateTick(state, level, pos, random);
    }

}
