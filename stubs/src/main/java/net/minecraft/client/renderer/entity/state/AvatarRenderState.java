// Stand-in for Minecraft's AvatarRenderState.
package net.minecraft.client.renderer.entity.state;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.player.PlayerSkin;
public class AvatarRenderState extends HumanoidRenderState {
    public PlayerSkin skin;
    public boolean isSpectator, showHat = true, showJacket = true, showLeftSleeve = true, showRightSleeve = true, showLeftPants = true, showRightPants = true;
    public final ItemStackRenderState heldOnHead = new ItemStackRenderState();
}
