package dev.jalrevan.mixin;

import dev.jalrevan.CargoHoppers;

import net.minecraft.class_1263;
import net.minecraft.class_1937;
import net.minecraft.class_2614;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2614.class)
public abstract class HopperMixin {
    /**
     * This always cancels, so the original lookup never runs. Whatever CargoHoppers.lookup
     * returns, including null, becomes the result.
     */
    @Inject(method = "method_57009", at = @At("HEAD"), cancellable = true)
    private static void cq$attachedBoatHolds(class_1937 level, double x, double y, double z,
                                             CallbackInfoReturnable<class_1263> result) {
        result.setReturnValue(CargoHoppers.lookup(level, x, y, z));
    }
}
