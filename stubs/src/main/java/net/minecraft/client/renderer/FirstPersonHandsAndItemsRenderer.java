// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderer.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
public class FirstPersonHandsAndItemsRenderer {
    public void submit(PlayerRenderState player, FirstPersonHandsAndItemsRenderState state, float partialTick, PoseStack pose, SubmitNodeCollector nodes, int light) {
        submitArmWithItem(player, state, partialTick, state.viewXRot, InteractionHand.OFF_HAND, 0, state.offHandItem, 0, pose, nodes, light);
    }
    private void submitArmWithItem(PlayerRenderState player, FirstPersonHandsAndItemsRenderState state, float partialTick, float viewXRot, InteractionHand hand, float swing, ItemStack item, float equip, PoseStack pose, SubmitNodeCollector nodes, int light) {
        if (!item.isEmpty() && hand == InteractionHand.OFF_HAND) state.offHandRenderState.submit(pose, nodes, light, OverlayTexture.NO_OVERLAY, 0);
    }
}
