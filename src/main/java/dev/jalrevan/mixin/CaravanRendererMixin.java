/*
 * Hooks every entity renderer in two steps that must run in order. First, after vanilla fills the
 * render state, CaravanRendering.extract samples chain data into it. Then, at the start of submit,
 * CaravanRendering.submit draws from that same state.
 */
package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.client.CaravanRendering;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The wiring for CaravanRendering: sample the chain when the render state is
 *  extracted, draw it at the start of submit. */
@Mixin(EntityRenderer.class)
public abstract class CaravanRendererMixin {
    /**
     * TAIL runs after vanilla has filled the state, so extraction adds to a complete state rather
     * than one about to be overwritten.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"), require = 1)
    private void cq$sampleChain(
            Entity entity, EntityRenderState state, float partialTick, CallbackInfo ci) {
        CaravanRendering.extract(entity, state);
    }

    /**
     * HEAD queues the chain before the entity's own nodes, using the pose stack as it is on entry
     * to submit.
     */
    @Inject(method = "submit", at = @At("HEAD"), require = 1)
    private void cq$drawChain(
            EntityRenderState state,
            PoseStack poses,
            SubmitNodeCollector submitNodes,
            CameraRenderState camera,
            CallbackInfo ci) {
        CaravanRendering.submit(state, poses, submitNodes);
    }
}
