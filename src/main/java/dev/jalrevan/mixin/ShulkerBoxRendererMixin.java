/*
 * Camouflages shulker boxes whose getColor is null by drawing them with a texture taken from a
 * neighbouring block. At the end of extractRenderState the texture is stored on the render state,
 * and submit reads it back: when it is set, a separate camouflaged model is drawn and vanilla
 * submit is cancelled, otherwise vanilla runs unchanged. The render state is the only link between
 * the two injections.
 */
package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.ShulkerBoxCamouflage;
import dev.jalrevan.client.CamouflagedShulkerBoxModel;
import dev.jalrevan.client.ShulkerCamouflageRenderState;
import dev.jalrevan.client.ShulkerCamouflageTextures;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.ShulkerBoxRenderer;
import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShulkerBoxRenderer.class)
public abstract class ShulkerBoxRendererMixin {
    /**
     * Built on the first camouflaged submit and reused for every later one by this renderer; it
     * stays null if no box is ever camouflaged.
     */
    @Unique private CamouflagedShulkerBoxModel cq$model;

    /**
     * Runs at TAIL, after vanilla has filled the state. The texture is cleared first, so each
     * early return leaves it null rather than keeping a value set earlier.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"), require = 1)
    private void cq$renderShell(ShulkerBoxBlockEntity box, ShulkerBoxRenderState state, float partialTick, CallbackInfo ci) {
        ((ShulkerCamouflageRenderState) state).cq$setCamouflageTexture(null);
        // Normal rendering is kept when getColor is non-null, camouflage is disabled, the
        // level is not a ClientLevel, or the state lacks FACING.
        if (box.getColor() != null || ((ShulkerBoxCamouflage) box).cq$camouflageDisabled()
                || !(box.getLevel() instanceof ClientLevel level)
                || !box.getBlockState().hasProperty(ShulkerBoxBlock.FACING)) return;
        // For example, a box facing UP reads its texture from the block directly below it, since
        // UP.getOpposite() is DOWN.
        Direction direction = box.getBlockState().getValue(ShulkerBoxBlock.FACING);
        // The texture comes from the neighbour in getOpposite of the facing. A null texture also
        // leaves normal rendering in place.
        Identifier texture = ShulkerCamouflageTextures.texture(level, box.getBlockPos().relative(direction.getOpposite()));
        ((ShulkerCamouflageRenderState) state).cq$setCamouflageTexture(texture);
    }

    /**
     * Runs at HEAD and can cancel, so a camouflaged box skips the whole vanilla body and is drawn
     * only once, by this model.
     */
    @Inject(method = "submit", at = @At("HEAD"), cancellable = true, require = 1)
    private void cq$submitShell(ShulkerBoxRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
        Identifier texture = ((ShulkerCamouflageRenderState) state).cq$camouflageTexture();
        if (texture == null) return;

        if (cq$model == null) {
            cq$model = new CamouflagedShulkerBoxModel(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.SHULKER_BOX));
        }
        // The box's opening progress is handed to submitModel as the model's state.
        float progress = state.progress;
        // The push and pop pair keeps the shell transform from leaking into later submissions on
        // the same poseStack.
        poseStack.pushPose();
        cq$prepareVanillaPose(poseStack, state.direction, progress);
        collector.submitModel(cq$model, progress, poseStack, cq$model.renderType(texture), state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
        // Cancelling only after the model is submitted stops the vanilla box from also drawing
        // over it.
        ci.cancel();
    }

    /** Applies the same shell transform vanilla uses before drawing the box. */
    @Unique
    private void cq$prepareVanillaPose(PoseStack poseStack, Direction direction, float progress) {
        // Order matters: centring first makes the rotation and the scales pivot on the block
        // centre instead of its corner.
        poseStack.translate(0.5F, 0.5F, 0.5F);
        poseStack.scale(0.9995F, 0.9995F, 0.9995F);
        poseStack.mulPose(direction.getRotation());
        poseStack.scale(1.0F, -1.0F, -1.0F);
        // This runs after the flip, so the one-block shift is measured along the flipped Y axis.
        poseStack.translate(0.0F, -1.0F, 0.0F);
    }
}
