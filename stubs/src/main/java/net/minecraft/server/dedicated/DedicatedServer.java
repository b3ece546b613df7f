// Stand-in for Minecraft's net.minecraft.server.dedicated.DedicatedServer: only what the mod uses.
package net.minecraft.server.dedicated;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer {
    public DedicatedServer(RegistryAccess.Frozen registryAccess, long seed) { super(registryAccess, seed); }
}
