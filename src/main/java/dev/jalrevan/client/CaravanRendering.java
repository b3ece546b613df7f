/*
 * Turns the leash links of a caravan chested horse into a chain drawn as item models, in two
 * stages that must run in order. `extract` runs while the render state is filled in: it copies
 * each leash state into a `Span`, resolves one chain item render state, stores both on the state
 * through `CaravanRenderData`, and nulls the original leash list. `submit` later reads that stored
 * `State` back and draws each span as a run of short, stretched chain models. The run follows
 * `point`'s sagging curve, and its light is blended from one end of the span to the other.
 */
package dev.jalrevan.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.jalrevan.CaravanFlags;
import dev.jalrevan.JalreVan;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class CaravanRendering {
    /**
     * Holds a copy of one leash state's fields: the render offset, both world endpoints, block and
     * sky light at each end, and whether the leash is slack.
     */
    public record Span(
            Vec3 offset, Vec3 start, Vec3 end,
            int startBlock, int endBlock, int startSky, int endSky, boolean slack
    ) {
    }

    public record State(ItemStackRenderState material, List<Span> spans) {
    }

    private CaravanRendering() {
    }

    public static void extract(Entity entity, EntityRenderState state) {
        var data = (CaravanRenderData) state;
        // Clears the chain first, so that every early return below leaves this state with no
        // chain.
        data.cq$chain(null);
        if (!(entity instanceof AbstractChestedHorse horse)
                || !((CaravanFlags) horse).cq$isCaravan()
                || state.leashStates == null || state.leashStates.isEmpty()) {
            return;
        }

        // Resolves an iron chain stack whose item model is swapped for the mod's caravan chain
        // model, once per extraction, and shares it across all spans.
        var material = new ItemStackRenderState();
        var source = new ItemStack(Items.IRON_CHAIN);
        source.set(DataComponents.ITEM_MODEL, JalreVan.id("caravan_chain"));
        Minecraft.getInstance().getItemModelResolver()
                .updateForLiving(material, source, ItemDisplayContext.NONE, horse);

        var spans = state.leashStates.stream()
                .map(s -> new Span(s.offset, s.start, s.end, s.startBlockLight, s.endBlockLight,
                        s.startSkyLight, s.endSkyLight, s.slack))
                .toList();
        data.cq$chain(new State(material, spans));
        // After the copy, the leash data lives only in the chain `State`, because the original
        // list is nulled here.
        state.leashStates = null;
    }

    /**
     * Returns the point at fraction t (0 to 1) along the span, measured from `offset` rather than
     * `start`, with a parabolic drop of 4·sag·t·(1−t) that peaks at t = 0.5. Sag is distance ×
     * 0.025, capped at 0.25 from 10 blocks on; a 4-block slack span dips 0.1 at its middle, and a
     * span that is not slack is a straight line.
     */
    public static Vec3 point(Span span, double t) {
        double sag = span.slack ? Math.min(0.25D, span.start.distanceTo(span.end) * 0.025D) : 0.0D;
        return span.offset.add(span.end.subtract(span.start).scale(t))
                .add(0.0D, -4.0D * sag * t * (1.0D - t), 0.0D);
    }

    public static void submit(EntityRenderState state, PoseStack poses, SubmitNodeCollector collector) {
        var chain = ((CaravanRenderData) state).cq$chain();
        if (chain == null) {
            return;
        }
        for (var span : chain.spans) {
            double distance = span.start.distanceTo(span.end);
            // Skips spans that are practically zero length or longer than 64 blocks.
            if (distance < 0.001D || distance > 64.0D) {
                continue;
            }
            // Uses two segments per block, rounded up and clamped to 1..128; for example, 3.2
            // blocks gives 7 segments, and the 64-block limit gives exactly 128.
            int segments = Math.min(128, Math.max(1, (int) Math.ceil(distance * 2.0D)));
            for (int segment = 0; segment < segments; segment++) {
                var start = point(span, (double) segment / segments);
                var end = point(span, (double) (segment + 1) / segments);
                var direction = end.subtract(start);
                double length = direction.length();
                // Skips segments too short to have a usable direction, since normalizing a
                // near-zero vector below would not give a unit axis.
                if (length < 1.0E-4D) {
                    continue;
                }

                // Samples light at the segment midpoint and interpolates it linearly; with block
                // light 15→5 over 4 segments, segment 0 uses t = 0.125, which gives 13.75 and
                // rounds to 14.
                float t = (segment + 0.5F) / segments;
                int blockLight = Math.round(span.startBlock + (span.endBlock - span.startBlock) * t);
                int skyLight = Math.round(span.startSky + (span.endSky - span.startSky) * t);
                // Moves to the segment start, turns the model's +Y axis onto the segment
                // direction, shifts up half a length, then stretches Y to the segment length and
                // thins X and Z to 0.6. A model one unit tall centred on its origin would then
                // span exactly from start to end.
                poses.pushPose();
                poses.translate(start.x, start.y, start.z);
                poses.rotate(new Quaternionf().rotationTo(
                        new Vector3f(0.0F, 1.0F, 0.0F),
                        new Vector3f((float) direction.x, (float) direction.y, (float) direction.z).normalize()));
                poses.translate(0.0D, length / 2.0D, 0.0D);
                poses.scale(0.6F, (float) length, 0.6F);
                chain.material.submit(poses, collector, LightCoordsUtil.pack(blockLight, skyLight),
                        OverlayTexture.NO_OVERLAY, state.outlineColor);
                poses.popPose();
            }
        }
    }
}
