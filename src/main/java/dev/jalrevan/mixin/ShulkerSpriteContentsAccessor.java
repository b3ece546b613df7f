/*
 * Gives code outside SpriteContents read access to its originalImage field, the NativeImage that
 * the sprite holds.
 */
package dev.jalrevan.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SpriteContents.class)
public interface ShulkerSpriteContentsAccessor {
   @Accessor("originalImage")
   NativeImage cq$originalImage();
}
