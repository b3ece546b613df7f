package dev.jalrevan.client;

import net.minecraft.client.renderer.item.ItemStackRenderState;

/** Render-state additions for a boat's sail and cargo items. */
public interface BoatAttachmentState {
    ItemStackRenderState cq$sailRenderState();
    ItemStackRenderState cq$cargoRenderState();
    float cq$cargoOffsetX();
    float cq$cargoOffsetY();
    float cq$cargoOffsetZ();
    /**
     * Set during extraction and read at submit, where it is applied as a translation before
     * CARGO_SCALE.
     */
    void cq$setCargoOffset(float x, float y, float z);
}
