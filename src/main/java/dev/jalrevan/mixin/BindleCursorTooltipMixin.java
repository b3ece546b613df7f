/*
 * Lets the container screen show the hovered bindle's tooltip even when the first emptiness check
 * in method_2380 would otherwise block it.
 */
package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.jalrevan.BindleItem;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_465.class)
abstract class BindleCursorTooltipMixin {
    @Shadow
    protected class_1735 field_2787;

    @WrapOperation(method = "method_2380", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z", ordinal = 0), require = 1)
    private boolean cq$previewWhileCarrying(class_1799 cursor, Operation<Boolean> original) {
        // If the wrapped first isEmpty check passes, keep that result. Otherwise report empty only
        // for a hovered BindleItem whose method_32347 result is present, so other items keep the
        // unchanged behavior.
        if ((boolean) original.call(cursor)) return true;
        if (field_2787 == null) return false;
        class_1799 hovered = field_2787.method_7677();
        return hovered.method_7909() instanceof BindleItem && hovered.method_32347().isPresent();
    }
}
