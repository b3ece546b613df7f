/*
 * After the avatar renderer fills in a render state, re-resolves the off-hand item model when
 * BindleRendering.carries says that arm is carrying, so the arm's item state holds a model built
 * with no display context. The arm-specific item state slot is overwritten in place.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.BindleRendering;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public abstract class BindleAvatarRendererMixin {

    @Inject(
            method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V",
            at = @At("RETURN"),
            require = 1
    )
    private void cq$carriedModel(
            Avatar avatar, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        // The off hand sits on the arm opposite the main arm, so a right-handed avatar carries on
        // its left.
        HumanoidArm arm = state.mainArm.getOpposite();
        if (!BindleRendering.carries(state, arm)) return;

        // re-resolve the carried off-hand item into the off-arm's item state without a display context
        ItemStackRenderState model = arm == HumanoidArm.LEFT
                ? state.leftHandItemState : state.rightHandItemState;
        // Runs at RETURN, so this replaces whatever the vanilla extraction stored in that slot for
        // the same frame.
        Minecraft.getInstance().getItemModelResolver().updateForLiving(
                model, avatar.getOffhandItem(), ItemDisplayContext.NONE, avatar);
    }
}
