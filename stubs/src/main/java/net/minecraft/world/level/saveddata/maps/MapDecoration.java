// Stand-in for Minecraft's net.minecraft.world.level.saveddata.maps.MapDecoration: only what the mod uses.
package net.minecraft.world.level.saveddata.maps;

public record MapDecoration() {
}
