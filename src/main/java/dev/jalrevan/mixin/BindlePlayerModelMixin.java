package dev.jalrevan.mixin;

import dev.jalrevan.client.BindleRendering;

import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Poses the player's arm for carrying a Bindle once the vanilla angles are set. */
@Mixin(class_572.class)
public abstract class BindlePlayerModelMixin {
    /**
     * Runs at return, so vanilla's animation angles are already set when BindleRendering overrides
     * the arm. Only entities of class_742 are posed.
     */
    @Inject(method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
            at = @At("RETURN"), require = 1)
    private void cq$carryWithOffArm(class_1309 entity, float limbSwing,
            float limbSwingAmount, float ageInTicks, float headYaw,
            float headPitch, CallbackInfo ci) {
        if (entity instanceof class_742 player) {
            BindleRendering.poseArm(
                    (class_572) (Object) this, player);
        }
    }
}
