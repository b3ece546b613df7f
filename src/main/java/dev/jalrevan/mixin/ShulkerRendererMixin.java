package dev.jalrevan.mixin;

import dev.jalrevan.ShulkerCamouflage;
import dev.jalrevan.client.ShulkerCamouflageTextures;

import net.minecraft.class_1606;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_943;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_943.class)
public abstract class ShulkerRendererMixin {
    @Inject(method = "method_4111(Lnet/minecraft/class_1606;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true, require = 1)
    private void cq$shellMaterial(class_1606 shulker, CallbackInfoReturnable<class_2960> callback) {
        // The lookup uses the neighbour at method_7119 from method_24515. If the shulker is not
        // eligible, is not in a class_638, or no texture is found, method_4111 runs unchanged.
        class_2960 texture = ShulkerCamouflage.eligible(shulker)
                && shulker.method_37908() instanceof class_638 level
                ? ShulkerCamouflageTextures.texture(
                level, shulker.method_24515().method_10093(shulker.method_7119()))
                : null;
        if (texture != null) callback.setReturnValue(texture);
    }
}
