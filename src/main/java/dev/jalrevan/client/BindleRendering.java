package dev.jalrevan.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.jalrevan.BindleItem;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.ItemStack;

/**
 * Shared geometry for bindles held in the hand: the third-person player carries one propped on the
 * off arm, and the first-person arm is drawn with a separate player model so it can hold the
 * bindle the same way.
 */
public final class BindleRendering {

    /** Scale of the held bindle model. */
    public static final float SCALE = 0.65f;
    /** Offset along the arm from the hand to the grip. */
    public static final float HAND_GRIP_Y = 0.625f;

    /** Pitch of the carrying arm, in radians. */
    public static final float CARRY_ARM_ANGLE = (float) Math.toRadians(-105.0);

    /**
     * Weak keys let a discarded source model drop its cached copy. The map is not synchronized, so
     * it is meant for the render thread only.
     */
    private static final Map<PlayerModel, PlayerModel> HAND_MODELS = new WeakHashMap<>();

    private BindleRendering() {
    }

    /** A separate player model for first-person drawing, baked once per source model with matching
     *  slim or wide arms. */
    public static PlayerModel firstPersonModel(AvatarRenderState avatar) {
        Minecraft client = Minecraft.getInstance();
        // Cast through Object because the renderer's model type is not statically a PlayerModel.
        PlayerModel source = (PlayerModel) (Object) client.getEntityRenderDispatcher()
                .getRenderer(avatar).getModel();
        // One copy per source model. The slim flag is read from the avatar only when the entry is
        // first created.
        return HAND_MODELS.computeIfAbsent(source, ignored -> {
            boolean slim = avatar.skin.model() == PlayerModelType.SLIM;
            return new PlayerModel(client.getEntityModels()
                    .bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim);
        });
    }

    /** Whether the stack is a non-empty bindle. */
    public static boolean isBindle(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() instanceof BindleItem;
    }

    /** Does this hand take the across-the-arm pose rather than gripping the bundle like any item? */
    public static boolean carries(ArmedEntityRenderState state, HumanoidArm arm) {
        // The main arm and spectators never take the carrying pose.
        if (!(state instanceof AvatarRenderState avatar) || avatar.isSpectator || arm == state.mainArm) {
            return false;
        }
        ItemStack held = arm == HumanoidArm.LEFT ? state.leftHandItemStack : state.rightHandItemStack;
        return isBindle(held);
    }

    /** Raises the off arm into the carrying pose, following the body's rotation. */
    public static void poseArm(HumanoidModel<?> model, AvatarRenderState state) {
        // the OFF arm cradles the bundle and frees the main hand for everything else
        HumanoidArm arm = state.mainArm.getOpposite();
        if (!carries(state, arm)) return;
        ModelPart hand = model.getArm(arm);
        // The body's rotation is added so the raised arm follows the torso when it leans.
        hand.xRot = CARRY_ARM_ANGLE + model.body.xRot;
        hand.yRot = model.body.yRot;
        // A slight outward tilt, mirrored for each side.
        hand.zRot = (arm == HumanoidArm.LEFT ? -0.07f : 0.07f) + model.body.zRot;
    }

    /** Submits the bindle at the given hand of the model, turned to follow the body. */
    public static void submit(PlayerModel model, AvatarRenderState state, HumanoidArm arm,
                              ItemStackRenderState bindle, PoseStack pose,
                              SubmitNodeCollector nodes, int light) {
        // Must be balanced by the popPose below, or later parts draw with this transform.
        pose.pushPose();
        model.translateToHand(state, arm, pose);
        pose.translate(0.0f, HAND_GRIP_Y, 0.0f);
        ModelPart hand = model.getArm(arm);
        // undo the arm's rotation, then apply the body's, so the bindle follows the torso
        pose.rotate(new org.joml.Quaternionf().rotationZYX(
                hand.zRot, hand.yRot, hand.xRot).conjugate());
        pose.rotate(new org.joml.Quaternionf().rotationZYX(
                model.body.zRot, model.body.yRot, model.body.xRot));
        // turn upside down before placing at the grip
        pose.rotateDegrees(Axis.ZP, 180.0f);
        placeAtGrip(pose);
        bindle.submit(pose, nodes, light, OverlayTexture.NO_OVERLAY, state.outlineColor);
        pose.popPose();
    }

    /** Scales the bindle and moves it from the hand to its grip point. */
    public static void placeAtGrip(PoseStack pose) {
        pose.scale(SCALE, SCALE, SCALE);
        // Applied after the scale, so the offset shrinks with it: -0.375 and 0.5 become -0.24375
        // and 0.325.
        pose.translate(0.0f, -0.375f, 0.5f);
    }
}
