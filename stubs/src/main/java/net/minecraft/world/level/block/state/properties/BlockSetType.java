// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockSetType: only what the mod uses.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType STONE = new BlockSetType("stone");
}
