// Stand-in for Minecraft's net.minecraft.tags.StructureTags: only what the mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class StructureTags {
    private StructureTags() {}
    public static final TagKey<Structure> VILLAGE = create("village");
    public static final TagKey<Structure> MINESHAFT = create("mineshaft");
    public static final TagKey<Structure> ON_TREASURE_MAPS = create("on_treasure_maps");
    public static final TagKey<Structure> EYE_OF_ENDER_LOCATED = create("eye_of_ender_located");

    public static TagKey<Structure> create(String name) { return TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(name)); }
}
