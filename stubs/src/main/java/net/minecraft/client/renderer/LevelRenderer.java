// Stand-in for Minecraft's LevelRenderer.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.level.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.ShulkerBoxRenderer;
import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.player.FirstPersonHandsAndItems;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.AABB;
public class LevelRenderer {
    private final Minecraft minecraft;
    private ShulkerBoxRenderer shulkerBoxRenderer;
    /**
     * Minecraft fills this frustum from the camera's matrices each frame; here it is a fixed box
     * reaching 3.0E7 from the origin on every side, so culling passes almost every entity.
     */
    public Frustum cullingFrustum = new Frustum(new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7));
    public SubmitNodeStorage submitNodeStorage = new SubmitNodeStorage();
    public LevelRenderer(Minecraft minecraft) { this.minecraft = minecraft; }
    @SuppressWarnings("unchecked")
    public void renderLevel() {
        // Unlike Minecraft's renderLevel, which draws the frame, this only records submissions
        // into a fresh storage on each call.
        submitNodeStorage = new SubmitNodeStorage();
        CameraRenderState camera = new CameraRenderState();
        for (Entity entity : minecraft.level.getAllEntities()) {
            EntityRenderer<Entity, EntityRenderState> renderer = (EntityRenderer<Entity, EntityRenderState>) minecraft.getEntityRenderDispatcher().getRenderer(entity);
            if (entity != minecraft.player && renderer.shouldRender(entity, cullingFrustum, 0, 0, 0)) renderer.submit(renderer.createRenderState(entity, 1.0F), at(entity.getX(), entity.getY(), entity.getZ()), submitNodeStorage, camera);
        }
        for (BlockEntity be : minecraft.level.blockEntities()) if (be instanceof ShulkerBoxBlockEntity box) {
            if (shulkerBoxRenderer == null) shulkerBoxRenderer = new ShulkerBoxRenderer();
            ShulkerBoxRenderState state = shulkerBoxRenderer.createRenderState();
            shulkerBoxRenderer.extractRenderState(box, state, 1.0F);
            shulkerBoxRenderer.submit(state, at(box.getBlockPos().getX(), box.getBlockPos().getY(), box.getBlockPos().getZ()), submitNodeStorage, camera);
        }
        var me = minecraft.player; var player = new PlayerRenderState(); var hands = new FirstPersonHandsAndItemsRenderState();
        player.avatarRenderState = (AvatarRenderState) minecraft.getEntityRenderDispatcher().getRenderer(me).createRenderState(me, 1);
        new FirstPersonHandsAndItems().extractRenderState(me, 1, hands);
        new FirstPersonHandsAndItemsRenderer().submit(player, hands, 1, new PoseStack(), submitNodeStorage, 15728880);
        minecraft.particleEngine.extract();
        LevelRenderEvents.END_MAIN.invoker().endMain(new LevelRenderContext() {});
    }
    private static PoseStack at(double x, double y, double z) { PoseStack pose = new PoseStack(); pose.translate(x, y, z); return pose; }
}
