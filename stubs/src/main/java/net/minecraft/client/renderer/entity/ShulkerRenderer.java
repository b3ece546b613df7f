// Stand-in for Minecraft's ShulkerRenderer.
package net.minecraft.client.renderer.entity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.ShulkerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Shulker;
public class ShulkerRenderer extends LivingEntityRenderer<Shulker, ShulkerRenderState, EntityModel<ShulkerRenderState>> {
    public static final Identifier DEFAULT_TEXTURE_LOCATION = Identifier.withDefaultNamespace("textures/entity/shulker/shulker.png");
    /**
     * Uses a plain model baked from the shulker box layer, where Minecraft uses the shulker model
     * layer.
     */
    public ShulkerRenderer() { super(new EntityModel<>(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.SHULKER_BOX)) {}); }
    @Override public ShulkerRenderState createRenderState() { return new ShulkerRenderState(); }
    @Override public Identifier getTextureLocation(ShulkerRenderState state) { return DEFAULT_TEXTURE_LOCATION; }
    @Override public void extractRenderState(Shulker shulker, ShulkerRenderState state, float partialTick) { super.extractRenderState(shulker, state, partialTick); state.attachFace = shulker.getAttachFace(); }
}
