/*
 * Takes over third-person held-item drawing for an arm carrying a bindle on a player model,
 * handing the whole arm-and-item draw to BindleRendering.submit and cancelling vanilla. Arms that
 * are not carrying, and parent models that are not player models, leave the vanilla path
 * untouched.
 */
package dev.jalrevan.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.client.BindleRendering;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public abstract class BindleItemInHandLayerMixin {

    @Inject(
            method = "submitArmWithItem",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void cq$carryAtHand(
            ArmedEntityRenderState state, ItemStackRenderState item, ItemStack stack,
            HumanoidArm arm, PoseStack poseStack, SubmitNodeCollector collector,
            int lightCoords, CallbackInfo ci) {
        // Uses the same BindleRendering.carries check as the avatar renderer mixin, so the item
        // state it re-resolved is the one drawn here.
        if (!BindleRendering.carries(state, arm)) return;
        // only player models get the carry rendering; others fall through to vanilla
        EntityModel<?> model = ((RenderLayer<?, ?>) (Object) this).getParentModel();
        if (!(model instanceof PlayerModel playerModel)) return;

        BindleRendering.submit(
                playerModel, (AvatarRenderState) state, arm, item, poseStack, collector, lightCoords);
        // Cancelling only after submitting means every early return above leaves vanilla drawing
        // in place.
        ci.cancel();
    }
}
