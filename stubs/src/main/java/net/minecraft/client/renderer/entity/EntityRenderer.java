// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.AABB;
public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    public abstract S createRenderState();
    public final S createRenderState(T entity, float partialTick) { S state = createRenderState(); extractRenderState(entity, state, partialTick); return state; }
    /**
     * The camera position is ignored, so only the frustum test decides, without Minecraft's
     * distance check.
     */
    public boolean shouldRender(T entity, Frustum frustum, double x, double y, double z) { return frustum.isVisible(getBoundingBoxForCulling(entity, 1.0F)); }
    protected AABB getBoundingBoxForCulling(T entity, float partialTick) { return entity.getBoundingBox(); }
    public void extractRenderState(T entity, S state, float partialTick) {
        // Positions are read as they stand; partialTick is not used to interpolate them.
        state.x = entity.getX(); state.y = entity.getY(); state.z = entity.getZ();
        state.isInvisible = entity.isInvisible();
        state.leashStates = null;
        if (entity instanceof Leashable leashable && leashable.getLeashHolder() instanceof Entity holder) {
            EntityRenderState.LeashState leash = new EntityRenderState.LeashState();
            leash.start = entity.position(); leash.end = holder.position();
            state.leashStates = List.of(leash);
        }
    }
    public void submit(S state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) { if (state.leashStates != null) for (EntityRenderState.LeashState leash : state.leashStates) nodes.submitLeash(pose, leash); }
}
