package dev.jalrevan.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.jalrevan.JalreVan;

import net.minecraft.class_1657;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1702.class)
public abstract class FoodDataMixin {
    /**
     * With require = 2, both matched calls must be found or the mixin fails to apply. An entity
     * with MOISTURE_SUCK pays double, so 3.0 becomes 6.0.
     */
    @ModifyArg(method = "method_7588",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1702;method_7583(F)V"),
            index = 0, require = 2)
    private float cq$dryHealing(float exhaustion, @Local(argsOnly = true) class_1657 player) {
        return player.method_6059(JalreVan.MOISTURE_SUCK) ? exhaustion * 2.0F : exhaustion;
    }
}
