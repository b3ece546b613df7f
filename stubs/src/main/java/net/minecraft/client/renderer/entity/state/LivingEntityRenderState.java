// Stand-in for Minecraft's LivingEntityRenderState.
package net.minecraft.client.renderer.entity.state;
import net.minecraft.client.renderer.item.ItemStackRenderState;
public class LivingEntityRenderState extends EntityRenderState {
    public final ItemStackRenderState headItem = new ItemStackRenderState();
    public Object wornHeadType;
}
