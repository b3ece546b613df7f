/*
 * Adds one texture identifier slot, with a getter and setter, to both the shulker entity render
 * state and the shulker box render state. The field starts as null, so the getter returns null
 * until a caller sets a texture.
 */
package dev.jalrevan.mixin;

import dev.jalrevan.client.ShulkerCamouflageRenderState;

import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.renderer.entity.state.ShulkerRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin({ShulkerRenderState.class, ShulkerBoxRenderState.class})
public abstract class ShulkerCamouflageRenderStateMixin implements ShulkerCamouflageRenderState {
   @Unique
   private Identifier cq$texture;

   @Override
   public Identifier cq$camouflageTexture() {
      return this.cq$texture;
   }

   @Override
   public void cq$setCamouflageTexture(Identifier texture) {
      this.cq$texture = texture;
   }
}
