// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureType: only what the mod uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.structure.structures.OceanRuinStructure;
import net.minecraft.world.level.levelgen.structure.structures.ShipwreckStructure;

public interface StructureType<S extends Structure> {
    StructureType<OceanRuinStructure> OCEAN_RUIN = register("ocean_ruin", OceanRuinStructure.CODEC);
    StructureType<ShipwreckStructure> SHIPWRECK = register("shipwreck", ShipwreckStructure.CODEC);

    private static <S extends Structure> StructureType<S> register(String name, MapCodec<S> codec) { return Registry.register(BuiltInRegistries.STRUCTURE_TYPE, name, () -> codec); }

    MapCodec<S> codec();
}
