// Stand-in for Minecraft's ShulkerBoxRenderState.
package net.minecraft.client.renderer.blockentity.state;
import net.minecraft.core.*;
import net.minecraft.world.item.DyeColor;
public class ShulkerBoxRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
    public int lightCoords = 15728880;
    public Direction direction = Direction.UP;
    public DyeColor color;
    public float progress;
}
