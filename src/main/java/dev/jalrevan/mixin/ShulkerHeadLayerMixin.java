/*
 * Suppresses the head-item layer for entities with a biped model whose head stack ShulkerDisguise
 * maps to the head slot. It does this by cancelling the layer's render method before it runs.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.ShulkerDisguise;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_976.class)
abstract class ShulkerHeadLayerMixin extends class_3887<class_1309, class_583<class_1309>> {
    /**
     * Present only so the class compiles against class_3887's constructor.
     */
    protected ShulkerHeadLayerMixin(class_3883<class_1309, class_583<class_1309>> parent) {
        super(parent);
    }

    @Inject(method = "method_17159(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1309;FFFFFF)V", at = @At("HEAD"), cancellable = true, require = 1)
    private void cq$singleHelmet(class_4587 poses, class_4597 buffers, int light, class_1309 entity, float walk, float speed, float partial, float age, float yaw, float pitch, CallbackInfo ci) {
        // Both checks are needed: entities drawn with a non-biped model, or wearing a head item
        // that ShulkerDisguise maps to another slot, still render the layer normally.
        if (method_17165() instanceof class_572 && ShulkerDisguise.slot(entity.method_6118(class_1304.field_6169)) == class_1304.field_6169) ci.cancel();
    }
}
