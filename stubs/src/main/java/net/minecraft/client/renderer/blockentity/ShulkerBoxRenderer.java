// Stand-in for Minecraft's ShulkerBoxRenderer.
package net.minecraft.client.renderer.blockentity;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
public class ShulkerBoxRenderer {
    private final Model<Float> model = new Model<>(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.SHULKER_BOX), RenderTypes::entityCutoutCull) {};
    public ShulkerBoxRenderState createRenderState() { return new ShulkerBoxRenderState(); }
    public void extractRenderState(ShulkerBoxBlockEntity box, ShulkerBoxRenderState state, float partialTick) {
        state.blockPos = box.getBlockPos();
        if (box.getBlockState().hasProperty(ShulkerBoxBlock.FACING)) state.direction = box.getBlockState().getValue(ShulkerBoxBlock.FACING);
        state.color = box.getColor();
        state.progress = box.getProgress(partialTick);
    }
    public void submit(ShulkerBoxRenderState state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) {
        // Ignores state.color and state.direction: it always uses the default shulker texture and
        // never rotates the pose, whereas Minecraft picks the dyed texture and turns the box to
        // its facing.
        nodes.submitModel(model, state.progress, pose, model.renderType(net.minecraft.client.renderer.entity.ShulkerRenderer.DEFAULT_TEXTURE_LOCATION), state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
    }
}
