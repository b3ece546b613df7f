/*
 * Runs before vanilla's fence-knot interaction and tries to tie the player's boats to the knot's
 * block position. If any boat is bound, it returns success and vanilla handling is cancelled.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.PortLeashes;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1532;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Clicking a fence knot tries to bind the player's boats to it before vanilla handling runs. */
@Mixin(class_1532.class)
public abstract class BoatFenceKnotMixin {
	@Inject(method = "method_5688", at = @At("HEAD"), cancellable = true)
	private void cq$attachBoat(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
		// If either player check fails, it returns without setting a result, so vanilla runs
		// unchanged.
		if (player.method_7325() || !player.method_7294()) return;
		// When bindBoats reports false, no result is set and vanilla handling continues.
		if (PortLeashes.bindBoats(player, ((class_1532) (Object) this).method_6896())) cir.setReturnValue(class_1269.field_5812);
	}
}
