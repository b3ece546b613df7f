// Stand-in for Minecraft's FirstPersonHandsAndItems.
package net.minecraft.client.player;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.world.item.ItemDisplayContext;
public class FirstPersonHandsAndItems {
    public void extractRenderState(LocalPlayer player, float partialTick, FirstPersonHandsAndItemsRenderState state) {
        state.mainHandItem = player.getMainHandItem().copy(); state.offHandItem = player.getOffhandItem().copy();
        state.viewXRot = player.getXRot(); state.viewYRot = player.getYRot();
        Minecraft.getInstance().getItemModelResolver().updateForLiving(state.offHandRenderState, state.offHandItem, ItemDisplayContext.FIRST_PERSON_LEFT_HAND, player);
    }
}
