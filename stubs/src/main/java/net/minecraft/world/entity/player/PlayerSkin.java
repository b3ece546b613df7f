// Stand-in for Minecraft's PlayerSkin.
package net.minecraft.world.entity.player;
import net.minecraft.resources.Identifier;
public record PlayerSkin(Texture body, PlayerModelType model) {
    public record Texture(Identifier texturePath) {}
}
