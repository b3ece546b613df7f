// Stand-in for Minecraft's AbstractClientPlayer.
package net.minecraft.client.player;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ClientAvatarEntity;
import net.minecraft.world.entity.player.*;
public abstract class AbstractClientPlayer extends Player implements ClientAvatarEntity {
    /**
     * Fixed default skin here, where the game looks it up for each profile.
     */
    public PlayerSkin skin = new PlayerSkin(new PlayerSkin.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png")), PlayerModelType.WIDE);
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }
    @Override public PlayerSkin getSkin() { return skin; }
}
