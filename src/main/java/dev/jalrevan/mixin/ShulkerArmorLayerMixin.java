package dev.jalrevan.mixin;

import dev.jalrevan.client.ShulkerArmorRendering;

import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws shulker armor alongside the vanilla humanoid armor layer. */
@Mixin(class_970.class)
public abstract class ShulkerArmorLayerMixin extends class_3887<class_1309, class_572<class_1309>> {
    /**
     * Present only so the class compiles against its superclass.
     */
    protected ShulkerArmorLayerMixin(class_3883<class_1309, class_572<class_1309>> parent) {
        super(parent);
    }

    /**
     * Runs at HEAD, so shulker armor is submitted before the rest of method_17157 runs. The
     * vanilla method is not cancelled, so its own armor still draws.
     */
    @Inject(method = "method_17157(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1309;FFFFFF)V", at = @At("HEAD"), require = 1)
    private void cq$armor(class_4587 poseStack, class_4597 collector, int light, class_1309 state, float limbSwing, float limbAmount, float partialTick, float age, float yRot, float xRot, CallbackInfo callback) {
        ShulkerArmorRendering.submit(method_17165(), state, poseStack, collector, light);
    }
}
