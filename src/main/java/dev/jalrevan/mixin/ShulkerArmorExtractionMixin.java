/*
 * Hooks humanoid render-state extraction so that each entity's shulker armor snapshot is computed
 * during extraction and kept on its render state, where later rendering reads it.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.ShulkerArmorRendering;
import dev.jalrevan.client.ShulkerArmorState;

import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stores the wearer's shulker armor snapshot in the humanoid render state during extraction. */
@Mixin(HumanoidMobRenderer.class)
public abstract class ShulkerArmorExtractionMixin {
    @Inject(method = "extractHumanoidRenderState", at = @At("TAIL"), require = 1)
    private static void cq$armor(LivingEntity entity, HumanoidRenderState renderState, float partialTick,
            ItemModelResolver itemModelResolver, CallbackInfo ci) {
        // Set on every extraction, EMPTY included, so the state holds this call's snapshot and not
        // one left from an earlier call.
        ShulkerArmorRendering.Snapshot snapshot = ShulkerArmorRendering.extract(entity);
        ((ShulkerArmorState) renderState).cq$setArmor(snapshot);

        // A shell helmet replaces the head item and the worn head.
        if (snapshot.helmet() != null) {
            // Runs at TAIL, after vanilla has filled these fields, so clearing them here overrides
            // what vanilla set.
            renderState.headItem.clear();
            renderState.wornHeadType = null;
        }
    }
}
