/*
 * Carries a boat's sail and cargo items from the entity into its render state, then draws them.
 * extract must run first: it resolves both item stacks into render states held on the
 * BoatRenderState and fixes the cargo offset, which submit reads back later. cullingBounds works
 * from the entity alone, so the raised and enlarged items are not culled early.
 */
package dev.jalrevan.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.BoatFlags;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.entity.vehicle.boat.ChestRaft;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.AABB;

/** Extracts and renders a boat's sail and cargo items. */
public final class BoatAttachmentRendering {

    /**
     * Cargo is drawn at 1.4 times its model size, so each model bound used to place it in extract
     * is scaled by the same factor.
     */
    private static final float CARGO_SCALE = 1.4f;
    /**
     * Lift above the lid of one tenth of a pixel, so the cargo's underside does not lie in the
     * lid's own plane.
     */
    private static final float LID_GAP = 0.00625f;
    private static final float STACK_CENTER_Z = 0.5625f;

    private BoatAttachmentRendering() {
    }

    public static void extract(AbstractBoat entity, BoatRenderState state) {
        BoatFlags flags = (BoatFlags) entity;
        BoatAttachmentState attachment = (BoatAttachmentState) state;
        // Default offset, kept when the boat has no chest or the cargo model is empty.
        attachment.cq$setCargoOffset(0.0f, 0.275f, 0.35f);

        ItemModelResolver resolver = Minecraft.getInstance().getItemModelResolver();
        resolver.updateForNonLiving(
                attachment.cq$sailRenderState(),
                flags.cq$sailItem(),
                ItemDisplayContext.FIXED,
                entity);
        resolver.updateForNonLiving(
                attachment.cq$cargoRenderState(),
                flags.cq$cargoItem(),
                ItemDisplayContext.FIXED,
                entity);

        // For a chest boat with cargo, this centres the scaled model on x = 0 and z =
        // STACK_CENTER_Z and rests its lowest point on the lid. For example, on a chest boat whose
        // cargo bounds have minY = 0, the height is 9/16 + LID_GAP = 0.56875.
        if (entity instanceof AbstractChestBoat && !attachment.cq$cargoRenderState().isEmpty()) {
            AABB bounds = attachment.cq$cargoRenderState().getModelBoundingBox();
            float lidHeight = entity instanceof ChestRaft ? 14.1f / 16.0f : 9.0f / 16.0f;
            attachment.cq$setCargoOffset(
                    (float) (-CARGO_SCALE * (bounds.minX + bounds.maxX) * 0.5),
                    (float) (lidHeight + LID_GAP - CARGO_SCALE * bounds.minY),
                    (float) (STACK_CENTER_Z - CARGO_SCALE * (bounds.minZ + bounds.maxZ) * 0.5));
        }
    }

    public static void submit(BoatRenderState state, PoseStack pose, SubmitNodeCollector nodes) {
        BoatAttachmentState attachment = (BoatAttachmentState) state;
        submitItem(attachment.cq$sailRenderState(), state, pose, nodes, 0.0f, 0.325f, -0.58f, 2.0f);
        submitItem(
                attachment.cq$cargoRenderState(),
                state,
                pose,
                nodes,
                attachment.cq$cargoOffsetX(),
                attachment.cq$cargoOffsetY(),
                attachment.cq$cargoOffsetZ(),
                CARGO_SCALE);
    }

    private static void submitItem(
            ItemStackRenderState item,
            BoatRenderState state,
            PoseStack parent,
            SubmitNodeCollector nodes,
            float tx,
            float ty,
            float tz,
            float scale) {
        // An empty stack draws nothing, so a missing sail or missing cargo is simply skipped.
        if (item.isEmpty()) return;
        // Pushing and popping the pose keeps this item's translate and scale from reaching the
        // next item or the boat.
        parent.pushPose();
        parent.translate(tx, ty, tz);
        parent.scale(scale, scale, scale);
        item.submit(parent, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        parent.popPose();
    }

    /** Grows the boat's culling box to cover its sail and cargo. */
    public static AABB cullingBounds(AbstractBoat entity, AABB base) {
        BoatFlags flags = (BoatFlags) entity;
        // Chest cargo is drawn high and scaled up, so its box is wide. With a sail as well, the
        // result is the union with the sail's tall box.
        if (entity instanceof AbstractChestBoat && !flags.cq$cargoItem().isEmpty()) {
            AABB cargo = base.inflate(1.5, 2.0, 1.5);
            return flags.cq$sailItem().isEmpty()
                    ? cargo
                    : cargo.minmax(base.inflate(0.4).expandTowards(0.0, 2.5, 0.0));
        }
        if (!flags.cq$sailItem().isEmpty()) {
            return base.inflate(0.4).expandTowards(0.0, 2.5, 0.0);
        }
        return flags.cq$cargoItem().isEmpty()
                ? base
                : base.inflate(0.4).expandTowards(0.0, 0.9, 0.0);
    }
}
