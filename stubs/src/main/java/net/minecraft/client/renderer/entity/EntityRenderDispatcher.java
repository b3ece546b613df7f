// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;
import java.util.*;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
public class EntityRenderDispatcher {
    private final Map<Object, EntityRenderer<?, ?>> renderers = new HashMap<>();
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        // Renderers are made on first use for players, boats and shulkers; any other entity gets a
        // NoopRenderer, unlike Minecraft's per-type renderers.
        Object key = entity instanceof AbstractClientPlayer p ? p.getSkin().model() : entity instanceof AbstractBoat ? AbstractBoat.class : entity instanceof Shulker ? Shulker.class : Entity.class;
        return (EntityRenderer<? super T, ?>) renderers.computeIfAbsent(key, k -> k instanceof PlayerModelType m ? new AvatarRenderer<>(m == PlayerModelType.SLIM) : k == AbstractBoat.class ? new BoatRenderer() : k == Shulker.class ? new ShulkerRenderer() : new NoopRenderer<>());
    }
    @SuppressWarnings("unchecked")
    public AvatarRenderer<AbstractClientPlayer> getRenderer(AvatarRenderState state) { return (AvatarRenderer<AbstractClientPlayer>) renderers.computeIfAbsent(state.skin.model(), k -> new AvatarRenderer<>(k == PlayerModelType.SLIM)); }
}
