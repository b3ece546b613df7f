/*
 * Quilt common entrypoint that hands startup to a new JalreVan instance, ignoring the mod
 * container.
 */
package dev.jalrevan.quilt;

import dev.jalrevan.JalreVan;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.ModInitializer;

public final class CarryQuilt implements ModInitializer {
    @Override
    public void onInitialize(ModContainer mod) {
        new JalreVan().onInitialize();
        // Runs only if startup returned without throwing.
        System.getLogger("jalrevan").log(System.Logger.Level.INFO, "Initialized Carry & Quarry on Quilt");
    }
}
