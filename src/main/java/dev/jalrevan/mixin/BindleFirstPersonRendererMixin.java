/*
 * Replaces vanilla first-person drawing of the off hand when it holds a bindle: the arm is drawn
 * raised with chest armour over it, and the carried item is placed at the grip. Everything happens
 * under one pushed pose that is popped at the end, with a nested push for the arm alone, so the
 * item transforms build on the shared carry offset but not on the arm tilt. The item model drawn
 * comes from offHandRenderState, which the first-person state mixin re-resolves without a display
 * context.
 */
package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.jalrevan.client.BindleRendering;
import dev.jalrevan.client.ShulkerArmorRendering;
import dev.jalrevan.client.ShulkerArmorState;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class BindleFirstPersonRendererMixin {

    @Inject(
            method = "submitArmWithItem",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void cq$raisedCarryView(
            PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state,
            float partialTick, float viewXRot, InteractionHand hand, float swingProgress,
            ItemStack carriedItem, float equipProgress, PoseStack poseStack,
            SubmitNodeCollector collector, int lightCoords, CallbackInfo ci) {
        // Main-hand draws, and off-hand items that are not bindles, keep vanilla behaviour
        // untouched.
        if (hand != InteractionHand.OFF_HAND || !BindleRendering.isBindle(carriedItem)) return;

        // Cancelling comes before the spectator, invisibility-independent and scoping checks, so
        // for a spectator or while scoping the bindle hand draws nothing at all rather than
        // falling back to vanilla.
        ci.cancel();
        AvatarRenderState avatar = playerState.avatarRenderState;
        if (avatar == null || avatar.isSpectator || state.isScoping) return;

        HumanoidArm arm = avatar.mainArm.getOpposite();
        // Sign that mirrors the horizontal offsets: +1 for a right off-arm, -1 for a left one, so
        // x 0.46 becomes -0.46 for a left-side carry.
        float dir = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        poseStack.pushPose();
        // follow a tenth of the view bob, then move to the carrying position
        poseStack.rotateDegrees(Axis.YP, -(state.viewYRot - state.yBob) * 0.1F);
        poseStack.rotateDegrees(Axis.XP, -(state.viewXRot - state.xBob) * 0.1F);
        // The y offset falls linearly with equipProgress: 0 gives -0.18, and 1 gives -0.18 - 0.55
        // = -0.73.
        poseStack.translate(dir * 0.46F, -0.18F - equipProgress * 0.55F, -0.6F);

        if (!avatar.isInvisible) {
            PlayerModel armModel = BindleRendering.firstPersonModel(avatar);
            ModelPart armPart = armModel.getArm(arm);
            // The shared model may still hold angles or hidden flags from its last use, so its
            // pose is reset and visibility forced; zRot is cleared so only the quaternion below
            // tilts the arm.
            armPart.resetPose();
            armPart.visible = true;
            armPart.zRot = 0.0F;
            armModel.leftSleeve.visible = avatar.showLeftSleeve;
            armModel.rightSleeve.visible = avatar.showRightSleeve;
            poseStack.pushPose();
            // tilt the arm's up axis toward the raised carry direction, then move its pivot to the pose origin
            poseStack.rotate(new Quaternionf().rotationTo(
                    new Vector3f(0.0F, 1.0F, 0.0F),
                    new Vector3f(-dir * 0.48F, 0.82F, -0.31F).normalize()));
            // Model part positions are in sixteenths of a block, so dividing by 16 converts the
            // pivot into pose-stack units; the extra -0.625 lowers the arm by ten pixels.
            poseStack.translate(
                    -armPart.x / 16.0F, -armPart.y / 16.0F - 0.625F, -armPart.z / 16.0F);
            collector.submitModelPart(armPart, poseStack,
                    RenderTypes.entityTranslucent(avatar.skin.body().texturePath()),
                    lightCoords, OverlayTexture.NO_OVERLAY, null);
            // chest armour drawn over the first-person arm (see ShulkerArmorRendering)
            ShulkerArmorRendering.submitFirstPersonArm(
                    ((ShulkerArmorState) avatar).cq$armor().chest(), armModel,
                    arm, poseStack, collector, lightCoords);
            // Popping here discards the arm tilt, so the item rotations below start from the
            // shared carry position.
            poseStack.popPose();
        }

        // these rotations turn the carried item, not the arm
        poseStack.rotateDegrees(Axis.YP, dir * 18.0F);
        poseStack.rotateDegrees(Axis.XP, -8.0F);
        BindleRendering.placeAtGrip(poseStack);
        state.offHandRenderState.submit(poseStack, collector, lightCoords, OverlayTexture.NO_OVERLAY, 0);
        // Balances the outer push; any early return added between push and pop would leave the
        // stack unbalanced.
        poseStack.popPose();
    }
}
