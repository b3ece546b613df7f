/*
 * Hooks model baking so that each result of method_3446 passes through
 * ShulkerArmorItemModels.wrap, which receives the location, the unbaked model and the original
 * result, and whose return replaces that result.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.ShulkerArmorItemModels;

import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_793.class)
public abstract class NativeArmorModelBakeMixin {
    /**
     * require = 1 makes mixin application fail when the target method is not found, instead of
     * skipping the hook silently.
     */
    @Inject(
        method = "method_3446(Lnet/minecraft/class_1088;Lnet/minecraft/class_793;Ljava/util/function/Function;Lnet/minecraft/class_3665;Lnet/minecraft/class_2960;Z)Lnet/minecraft/class_1087;",
        at = @At("RETURN"),
        cancellable = true,
        require = 1)
    private void cq$geometry(class_1088 baker, class_793 model,
        Function<class_4730, class_1058> sprites, class_3665 transform, class_2960 location,
        boolean gui3d, CallbackInfoReturnable<class_1087> info) {
        // The double cast is needed because the mixin class is not a class_793 at compile time; at
        // runtime this is the target instance.
        info.setReturnValue(ShulkerArmorItemModels.wrap(location, (class_793) (Object) this, info.getReturnValue()));
    }
}
