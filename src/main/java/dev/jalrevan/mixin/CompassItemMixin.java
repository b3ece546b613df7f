package dev.jalrevan.mixin;

import dev.jalrevan.Logistics;

import net.minecraft.class_1269;
import net.minecraft.class_1759;
import net.minecraft.class_1838;
import net.minecraft.class_2246;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1759.class)
public abstract class CompassItemMixin {

    /**
     * Runs at the head so the compass is restored before the original logic binds it.
     */
    @Inject(method = "method_7884", at = @At("HEAD"))
    private void cq$restoreBeforeBinding(class_1838 context, CallbackInfoReturnable<class_1269> result) {
        // Only a clicked block of class_2246.field_23261 triggers the restore; other targets are
        // untouched.
        if (context.method_8045().method_8320(context.method_8037()).method_27852(class_2246.field_23261)) {
            Logistics.restoreCompass(context.method_8041());
        }
    }
}
