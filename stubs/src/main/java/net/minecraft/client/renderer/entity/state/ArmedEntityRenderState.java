// Stand-in for Minecraft's ArmedEntityRenderState.
package net.minecraft.client.renderer.entity.state;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
public class ArmedEntityRenderState extends LivingEntityRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public ItemStack leftHandItemStack = ItemStack.EMPTY, rightHandItemStack = ItemStack.EMPTY;
    public final ItemStackRenderState leftHandItemState = new ItemStackRenderState(), rightHandItemState = new ItemStackRenderState();
}
