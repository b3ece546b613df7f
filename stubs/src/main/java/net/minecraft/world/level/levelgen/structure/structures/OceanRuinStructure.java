// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.structures.OceanRuinStructure: only what the stand-in's data needs (no generation).
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.MapCodec;
import java.util.Optional;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class OceanRuinStructure extends Structure {
    public static final MapCodec<OceanRuinStructure> CODEC = simpleCodec(OceanRuinStructure::new);

    public OceanRuinStructure(StructureSettings settings) { super(settings); }

    /**
     * Always empty here, so this ocean ruin never generates, unlike Minecraft's.
     */
    @Override protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) { return Optional.empty(); }
    @Override public StructureType<?> type() { return StructureType.OCEAN_RUIN; }
}
