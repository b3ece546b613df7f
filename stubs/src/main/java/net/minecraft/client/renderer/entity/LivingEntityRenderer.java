// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();
    protected LivingEntityRenderer(M model) { this.model = model; }
    @Override public M getModel() { return model; }
    public abstract Identifier getTextureLocation(S state);
    @Override public void submit(S state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) {
        pose.pushPose();
        // No body rotation or entity scale is applied before this flip, unlike Minecraft.
        pose.scale(-1.0F, -1.0F, 1.0F);
        pose.translate(0.0F, -1.501F, 0.0F);
        nodes.submitModel(model, state, pose, model.renderType(getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        // Layers get 0 for both head angles here rather than the state's rotation.
        for (RenderLayer<S, M> layer : layers) layer.submit(pose, nodes, state.lightCoords, state, 0, 0);
        pose.popPose();
        super.submit(state, pose, nodes, camera);
    }
}
