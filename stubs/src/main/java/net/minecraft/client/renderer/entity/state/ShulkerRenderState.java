// Stand-in for Minecraft's ShulkerRenderState.
package net.minecraft.client.renderer.entity.state;
import net.minecraft.core.Direction;
public class ShulkerRenderState extends LivingEntityRenderState {
    public Direction attachFace = Direction.DOWN;
}
