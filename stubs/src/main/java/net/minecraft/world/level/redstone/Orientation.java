// Stand-in for Minecraft's net.minecraft.world.level.redstone.Orientation: only what the mod uses.
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {}
}
