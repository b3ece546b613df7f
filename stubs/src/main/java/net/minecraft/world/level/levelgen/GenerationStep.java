// Stand-in for Minecraft's net.minecraft.world.level.levelgen.GenerationStep: only what the mod uses.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration { UNDERGROUND_ORES, TOP_LAYER_MODIFICATION }
}
