// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureSet: weighted structures with a random-spread placement, read from the data files.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

/**
 * Minecraft's StructureSet holds Holder<Structure> entries and accepts any StructurePlacement
 * type. This stub keeps ResourceKeys and reads only the random-spread placement.
 */
public record StructureSet(List<StructureSelectionEntry> structures, RandomSpreadStructurePlacement placement) {
    public static final Codec<StructureSet> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(StructureSelectionEntry.CODEC.listOf().fieldOf("structures").forGetter(StructureSet::structures),
            RandomSpreadStructurePlacement.CODEC.fieldOf("placement").forGetter(StructureSet::placement)).apply(i, StructureSet::new));

    public ResourceKey<Structure> pick(RandomSource random) {
        int roll = random.nextInt(structures.stream().mapToInt(StructureSelectionEntry::weight).sum());
        for (StructureSelectionEntry entry : structures) if ((roll -= entry.weight()) < 0) return entry.structure();
        throw new IllegalStateException("No structure in set");
    }

    public record StructureSelectionEntry(ResourceKey<Structure> structure, int weight) {
        static final Codec<StructureSelectionEntry> CODEC = RecordCodecBuilder.create(i -> i.group(ResourceKey.codec(Registries.STRUCTURE).fieldOf("structure").forGetter(StructureSelectionEntry::structure),
                Codec.intRange(1, Integer.MAX_VALUE).fieldOf("weight").forGetter(StructureSelectionEntry::weight)).apply(i, StructureSelectionEntry::new));
    }
}
