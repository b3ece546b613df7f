/*
 * Quilt client entrypoint that hands client setup to a new JalreVanClient instance, leaving the
 * mod container unused.
 */
package dev.jalrevan.quilt;

import dev.jalrevan.JalreVanClient;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer;

public final class CarryQuiltClient implements ClientModInitializer {
    @Override
    public void onInitializeClient(ModContainer mod) {
        new JalreVanClient().onInitializeClient();
        // Logged only when client setup returns without throwing.
        System.getLogger("jalrevan").log(System.Logger.Level.INFO, "Initialized Carry & Quarry client on Quilt");
    }
}
