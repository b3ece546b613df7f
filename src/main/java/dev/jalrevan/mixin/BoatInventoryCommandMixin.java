package dev.jalrevan.mixin;

import dev.jalrevan.BoatCargo;

import net.minecraft.class_1690;
import net.minecraft.class_2848;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class BoatInventoryCommandMixin {

    @Shadow public class_3222 field_14140;

    /**
     * Runs right after the method_14234 call. Cancelling there skips the rest of the handler for
     * this packet only.
     */
    @Inject(
            method = "method_12045",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_14234()V", shift = At.Shift.AFTER),
            cancellable = true,
            require = 1)
    private void cq$openRiddenBoatCargo(class_2848 packet, CallbackInfo ci) {
        // Only action field_12988 is diverted, and only while riding a boat whose cargo BoatCargo
        // allows opening. Other cases continue normally.
        if (packet.method_12365() == class_2848.class_2849.field_12988
                && field_14140.method_5854() instanceof class_1690 boat
                && BoatCargo.canOpen(field_14140, boat)) {
            BoatCargo.open(field_14140, boat);
            ci.cancel();
        }
    }
}
