/*
 * Animates a shulker box model by moving and turning only its lid part as the opening progress
 * changes.
 */
package dev.jalrevan.client;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;

/** Shulker box model whose lid rises and turns with the opening progress. */
public final class CamouflagedShulkerBoxModel extends Model<Float> {

    private final ModelPart lid;

    public CamouflagedShulkerBoxModel(ModelPart root) {
        super(root, RenderTypes::entityCutoutCull);
        this.lid = root.getChild("lid");
    }

    @Override
    public void setupAnim(Float progress) {
        super.setupAnim(progress);
        // At progress 1 the lid sits at y = 16 instead of 24, half a block higher, and has turned
        // 270 degrees.
        this.lid.setPos(0.0f, 24.0f - progress * 0.5f * 16.0f, 0.0f);
        this.lid.yRot = 270.0f * progress * (float) Math.PI / 180.0f;
    }
}
