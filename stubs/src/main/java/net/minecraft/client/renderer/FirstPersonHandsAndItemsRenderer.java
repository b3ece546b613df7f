// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderer.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
public class FirstPersonHandsAndItemsRenderer {
    public void submit(PlayerRenderState player, FirstPersonHandsAndItemsRenderState state, float partialTick, PoseStack pose, SubmitNodeCollector nodes, int light) {
        submitArmWithItem(player, state, partialTick, state.viewXRot, InteractionHand.MAIN_HAND, 0, state.mainHandItem, 0, pose, nodes, light);
        submitArmWithItem(player, state, partialTick, state.viewXRot, InteractionHand.OFF_HAND, 0, state.offHandItem, 0, pose, nodes, light);
    }
    private void submitArmWithItem(PlayerRenderState player, FirstPersonHandsAndItemsRenderState state, float partialTick, float viewXRot, InteractionHand hand, float swing, ItemStack item, float equip, PoseStack pose, SubmitNodeCollector nodes, int light) {
        var a = player.avatarRenderState; var r = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(a); var skin = a.skin.body().texturePath();
        // Only an empty main hand's arm and an off-hand item are drawn, with no swing or equip
        // motion, unlike the game.
        if (item.isEmpty() && hand == InteractionHand.MAIN_HAND && !a.isInvisible) { if (a.mainArm == HumanoidArm.RIGHT) r.renderRightHand(pose, nodes, light, skin, a.showRightSleeve); else r.renderLeftHand(pose, nodes, light, skin, a.showLeftSleeve); }
        if (!item.isEmpty() && hand == InteractionHand.OFF_HAND) state.offHandRenderState.submit(pose, nodes, light, OverlayTexture.NO_OVERLAY, 0);
    }
}
