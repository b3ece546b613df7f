package dev.jalrevan.mixin;

import net.minecraft.class_10737;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8805;
import net.minecraft.class_8812;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the target block's own random tick finishes, also runs the parent class's random tick so the
 * inherited behaviour still takes place.
 */
@Mixin(class_10737.class)
abstract class SandSedimentMixin extends class_8812 {

    /**
     * Never invoked; it lets the mixin extend class_8812 so super reaches the parent's method.
     */
    protected SandSedimentMixin(class_8805 color, class_4970.class_2251 properties) {
        super(color, properties);
    }

    /**
     * require = 1 makes loading fail if the injection finds no target. TAIL runs only before the
     * final return, so an early return skips it.
     */
    @Inject(method = "method_9496", at = @At("TAIL"), require = 1)
    private void cq$restoreNativeDustAndWater(class_2680 state, class_1937 level, class_2338 pos, class_5819 random,
            CallbackInfo ci) {
        super.method_9496(state, level, pos, random);
    }

}
