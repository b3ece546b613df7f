// Stand-in for Minecraft's net.minecraft.server.level.ClientInformation: only what the mod uses.
package net.minecraft.server.level;

public record ClientInformation() {
    public static ClientInformation createDefault() { return new ClientInformation(); }
}
