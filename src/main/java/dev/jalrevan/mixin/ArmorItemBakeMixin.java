/*
 * Injects at the return of method_65587 on class_10430.class_10431. For ids in the "jalrevan"
 * namespace it bakes the same id through context.method_65592. When that yields a
 * ShulkerArmorItemModels.Geometry, it swaps the return value for an ArmorModel wrapping the
 * original result and that geometry. require = 1 makes Mixin fail when the injection finds no
 * target.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.ShulkerArmorItemModels;

import net.minecraft.class_10430;
import net.minecraft.class_10439;
import net.minecraft.class_1087;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_10430.class_10431.class)
public abstract class ArmorItemBakeMixin {
    /**
     * Bound by Mixin to the target's own comp_3383, so it returns the id of the instance being
     * baked.
     */
    @Shadow
    public abstract class_2960 comp_3383();

    /**
     * Runs after the original return. Results outside the "jalrevan" namespace are left
     * unchanged.
     */
    @Inject(method = "method_65587", at = @At("RETURN"), cancellable = true, require = 1)
    private void cq$wrap(class_10439.class_10440 context, CallbackInfoReturnable<class_10439> cir) {
        if (!comp_3383().method_12836().equals("jalrevan")) {
            return;
        }

        class_1087 baked = context.method_65592(comp_3383());
        // Any other baked type keeps the original return value.
        if (baked instanceof ShulkerArmorItemModels.Geometry geometry) {
            cir.setReturnValue(new ShulkerArmorItemModels.ArmorModel(cir.getReturnValue(), geometry));
        }
    }
}
