// Stand-in for Minecraft's SpriteId.
package net.minecraft.client.resources.model.sprite;
import net.minecraft.resources.Identifier;
public record SpriteId(Identifier atlasLocation, Identifier texture) {}
