/*
 * Accessors that store a camouflage texture identifier on a render state.
 */
package dev.jalrevan.client;

import net.minecraft.resources.Identifier;

public interface ShulkerCamouflageRenderState {
	Identifier cq$camouflageTexture();
	void cq$setCamouflageTexture(Identifier texture);
}
