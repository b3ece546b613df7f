/*
 * Client entry point that registers the mod's particles, bindle tooltip, shulker camouflage
 * textures and shulker armor models. It also binds the slag fluid's source and flowing forms to
 * the wet slag texture.
 */
package dev.jalrevan;

import dev.jalrevan.client.AgateMoteParticle;
import dev.jalrevan.client.ClientBindleTooltip;
import dev.jalrevan.client.ShulkerArmorItemModels;
import dev.jalrevan.client.ShulkerCamouflageTextures;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;

public class JalreVanClient implements ClientModInitializer {
    @Override public void onInitializeClient() {
        AgateMoteParticle.register();
        ClientBindleTooltip.register();
        // The same wet slag material fills all three texture slots of the fluid model.
        Material wetSlag = new Material(JalreVan.id("block/wet_slag"), true);
        FluidRenderingRegistry.register(SlagFluid.SOURCE, SlagFluid.FLOWING,
                new FluidModel.Unbaked(wetSlag, wetSlag, wetSlag, state -> 0xFFFFFFFF));
        ShulkerCamouflageTextures.register();
        ShulkerArmorItemModels.register();
    }
}
