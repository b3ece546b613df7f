// Stand-in for Minecraft's ItemInHandLayer.
package net.minecraft.client.renderer.entity.layers;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends net.minecraft.client.model.EntityModel<S>> extends RenderLayer<S, M> {
    public ItemInHandLayer(RenderLayerParent<S, M> renderer) { super(renderer); }
    @Override public void submit(PoseStack pose, SubmitNodeCollector nodes, int light, S state, float yRot, float xRot) {
        submitArmWithItem(state, state.rightHandItemState, state.rightHandItemStack, HumanoidArm.RIGHT, pose, nodes, light);
        submitArmWithItem(state, state.leftHandItemState, state.leftHandItemStack, HumanoidArm.LEFT, pose, nodes, light);
    }
    protected void submitArmWithItem(S state, ItemStackRenderState item, ItemStack stack, HumanoidArm arm, PoseStack pose, SubmitNodeCollector nodes, int light) {
        if (item.isEmpty()) return;
        pose.pushPose();
        ((HumanoidModel) getParentModel()).translateToHand((net.minecraft.client.renderer.entity.state.HumanoidRenderState) state, arm, pose);
        // Only the hand transform is applied; Minecraft also rotates and offsets the item to sit
        // in the grip.
        item.submit(pose, nodes, light, OverlayTexture.NO_OVERLAY, state.outlineColor);
        pose.popPose();
    }
}
