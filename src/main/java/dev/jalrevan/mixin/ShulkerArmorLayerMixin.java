package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.client.ShulkerArmorRendering;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws shulker armor alongside the vanilla humanoid armor layer. */
@Mixin(HumanoidArmorLayer.class)
public abstract class ShulkerArmorLayerMixin extends RenderLayer<HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
    /**
     * Present only so the class compiles against its superclass.
     */
    protected ShulkerArmorLayerMixin(RenderLayerParent<HumanoidRenderState, HumanoidModel<HumanoidRenderState>> parent) {
        super(parent);
    }

    /**
     * Runs at HEAD, so shulker armor is submitted before the rest of submit runs. The
     * vanilla method is not cancelled, so its own armor still draws.
     */
    @Inject(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/HumanoidRenderState;FF)V", at = @At("HEAD"), require = 1)
    private void cq$armor(PoseStack poseStack, SubmitNodeCollector collector, int light, HumanoidRenderState state, float yRot, float xRot, CallbackInfo callback) {
        ShulkerArmorRendering.submit(getParentModel(), state, poseStack, collector, light);
    }
}
