// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings: only what the mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Only rotation and bounding box are kept; Minecraft's settings also hold mirror, pivot and
 * processors.
 */
public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private BoundingBox boundingBox;

    public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
    public StructurePlaceSettings setBoundingBox(BoundingBox box) { this.boundingBox = box; return this; }
    public Rotation getRotation() { return rotation; }
    public BoundingBox getBoundingBox() { return boundingBox; }
}
