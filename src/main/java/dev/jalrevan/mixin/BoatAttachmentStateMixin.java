/*
 * Adds per-state storage for a boat's sail and cargo item models plus a three-part cargo offset,
 * reached through the BoatAttachmentState interface by casting a BoatRenderState. The two item
 * states are created once per render state and reused; the offset persists until cq$setCargoOffset
 * changes it.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.BoatAttachmentState;

import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Extends the boat render state with the sail and cargo item states and the cargo offset.
 */
@Mixin(BoatRenderState.class)
public abstract class BoatAttachmentStateMixin implements BoatAttachmentState {
    @Unique private final ItemStackRenderState cq$sail = new ItemStackRenderState();
    @Unique private final ItemStackRenderState cq$cargo = new ItemStackRenderState();
    @Unique private float cq$cargoX;
    /**
     * The default offset is (0, 0.275, 0.35) until a setter call replaces all three together.
     */
    @Unique private float cq$cargoY = 0.275F;
    @Unique private float cq$cargoZ = 0.35F;

    @Override public ItemStackRenderState cq$sailRenderState() { return cq$sail; }
    @Override public ItemStackRenderState cq$cargoRenderState() { return cq$cargo; }
    @Override public float cq$cargoOffsetX() { return cq$cargoX; }
    @Override public float cq$cargoOffsetY() { return cq$cargoY; }
    @Override public float cq$cargoOffsetZ() { return cq$cargoZ; }
    @Override public void cq$setCargoOffset(float x, float y, float z) {
        cq$cargoX = x; cq$cargoY = y; cq$cargoZ = z;
    }
}
