package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.client.BoatAttachmentRendering;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractBoatRenderer;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractBoatRenderer.class)
public abstract class BoatAttachmentRendererMixin {
    // extract runs when the render state is extracted, so each frame's submit draws fresh state.
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/vehicle/boat/AbstractBoat;Lnet/minecraft/client/renderer/entity/state/BoatRenderState;F)V", at = @At("TAIL"), require = 1)
    private void cq$extract(AbstractBoat boat, BoatRenderState state, float partialTick, CallbackInfo ci) {
        BoatAttachmentRendering.extract(boat, state);
    }

    /**
     * Injected before the first PoseStack.scale call, so attachments use the pose stack as it stands
     * at that point. Later transforms don't reach them.
     */
    @Inject(
            method = "submit(Lnet/minecraft/client/renderer/entity/state/BoatRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;scale(FFF)V", ordinal = 0),
            require = 1)
    private void cq$attachments(BoatRenderState state, PoseStack poses, SubmitNodeCollector nodes, CameraRenderState camera, CallbackInfo ci) {
        BoatAttachmentRendering.submit(state, poses, nodes);
    }
}
