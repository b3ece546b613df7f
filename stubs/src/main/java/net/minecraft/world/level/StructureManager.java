// Stand-in for Minecraft's net.minecraft.world.level.StructureManager: only what the mod uses.
package net.minecraft.world.level;


public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) { this.level = level; }

}
