// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.PistonType: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum PistonType implements StringRepresentable {
    DEFAULT("normal"), STICKY("sticky");

    private final String name;

    PistonType(String name) { this.name = name; }

    @Override public String getSerializedName() { return name; }
    @Override public String toString() { return name; }
}
