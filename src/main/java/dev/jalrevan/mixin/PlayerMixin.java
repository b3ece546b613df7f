package dev.jalrevan.mixin;

import dev.jalrevan.JalreVan;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public abstract class PlayerMixin {
    /**
     * Doubled at HEAD, so all of method_7322 sees twice the exhaustion while MOISTURE_SUCK is
     * present. For example, 0.1 becomes 0.2.
     */
    @ModifyVariable(method = "method_7322", at = @At("HEAD"), argsOnly = true)
    private float cq$dry(float exhaustion) {
        return ((class_1657) (Object) this).method_6059(JalreVan.MOISTURE_SUCK) ? exhaustion * 2 : exhaustion;
    }
}
