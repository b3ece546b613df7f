/*
 * Once vanilla has filled the local player's first-person hand state, re-resolves the off-hand
 * model if it holds a bindle, using no display context so the first-person renderer mixin draws
 * the plain model at its own grip position.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.BindleRendering;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.FirstPersonHandsAndItems;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItems.class)
public abstract class BindleFirstPersonStateMixin {

    @Inject(method = "extractRenderState", at = @At("RETURN"), require = 1)
    private void cq$carriedFirstPerson(
            LocalPlayer player, float partialTick, FirstPersonHandsAndItemsRenderState state,
            CallbackInfo ci) {
        // a carried bindle in the off hand is resolved without a display context
        if (!BindleRendering.isBindle(state.offHandItem)) return;
        // Overwrites offHandRenderState in place, the same object the first-person renderer later
        // submits.
        Minecraft.getInstance().getItemModelResolver().updateForLiving(
                state.offHandRenderState, state.offHandItem, ItemDisplayContext.NONE, player);
    }
}
