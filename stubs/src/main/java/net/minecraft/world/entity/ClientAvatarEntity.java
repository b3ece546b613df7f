// Stand-in for Minecraft's ClientAvatarEntity.
package net.minecraft.world.entity;
import net.minecraft.world.entity.player.PlayerSkin;
public interface ClientAvatarEntity { PlayerSkin getSkin(); }
