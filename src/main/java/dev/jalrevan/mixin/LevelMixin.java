package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.jalrevan.CrackMarks;
import dev.jalrevan.WorldMechanics;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class LevelMixin {
    /**
     * Wraps the chunk call inside method_30092. The mark is cleared only when the block itself
     * differs; a new state of the same block keeps it. A null previous state is skipped.
     */
    @WrapOperation(method = "method_30092(Lnet/minecraft/class_2338;" +
            "Lnet/minecraft/class_2680;II)Z",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2818;method_12010(" +
                            "Lnet/minecraft/class_2338;" +
                            "Lnet/minecraft/class_2680;Z)Lnet/minecraft/class_2680;"),
            require = 1)
    private class_2680 cq$clearReplacedCrack(class_2818 chunk, class_2338 pos,
                                             class_2680 state, boolean moving,
                                             Operation<class_2680> original) {
        class_2680 previous = original.call(chunk, pos, state, moving);
        if (previous != null && previous.method_26204() != state.method_26204()
                && (Object) this instanceof class_3218 level) {
            CrackMarks.clear(level, pos);
        }

        return previous;
    }

    /**
     * Runs at every return, but acts only when method_30092 returned true and the level is a
     * class_3218.
     */
    @Inject(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z",
            at = @At("RETURN"))
    private void cq$blockStateChanged(class_2338 pos, class_2680 state, int flags, int depth,
                                      CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue() && (Object) this instanceof class_3218 level) {
            WorldMechanics.blockChanged(level, pos);
        }
    }
}
