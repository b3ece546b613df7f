/*
 * Stores the stripped marker in a block entity field and keeps it across save and load.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.StrippedBox;

import net.minecraft.class_2487;
import net.minecraft.class_2627;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the stripped marker to the block entity and persists it in NBT as {@code "cq_stripped"}.
 */
@Mixin(class_2627.class)
public abstract class StrippedBoxMixin implements StrippedBox {
	@Unique
	private boolean cq$stripped;

	@Override public boolean cq$isStripped() { return this.cq$stripped; }
	@Override public void cq$setStripped(boolean stripped) { this.cq$stripped = stripped; }

	@Inject(method = "method_11007", at = @At("TAIL"))
	private void cq$saveMarker(class_2487 nbt, CallbackInfo ci) {
		// Only a true marker is written, so the key's absence means not stripped.
		if (this.cq$stripped) nbt.method_10556("cq_stripped", true);
	}

	@Inject(method = "method_11014", at = @At("TAIL"))
	private void cq$loadMarker(class_2487 state, CallbackInfo ci) {
		// Always overwrites on load; a missing key reads as false, which clears any earlier
		// marker.
		this.cq$stripped = state.method_10577("cq_stripped");
	}
}
