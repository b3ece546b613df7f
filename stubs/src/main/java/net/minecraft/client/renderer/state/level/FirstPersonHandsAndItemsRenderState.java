// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderState.
package net.minecraft.client.renderer.state.level;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.item.ItemStack;
public class FirstPersonHandsAndItemsRenderState {
    public float viewXRot, viewYRot, xBob, yBob;
    public boolean isScoping;
    public ItemStack mainHandItem = ItemStack.EMPTY, offHandItem = ItemStack.EMPTY;
    public final ItemStackRenderState offHandRenderState = new ItemStackRenderState();
}
