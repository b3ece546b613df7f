// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
public class LocalPlayer extends AbstractClientPlayer {
    /**
     * The minecraft argument is ignored.
     */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) { super(level, profile); }
}
