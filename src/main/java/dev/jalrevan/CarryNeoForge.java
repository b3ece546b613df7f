/*
 * NeoForge entry point for the jalrevan mod; registers shared content, then NeoForge gameplay
 * hooks.
 */
package dev.jalrevan;

import net.neoforged.fml.common.Mod;

@Mod("jalrevan")
public final class CarryNeoForge {
    public CarryNeoForge() {
        JalreVan.registerContent();
        NeoGameplay.register();
    }
}
