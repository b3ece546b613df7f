// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.structures.ShipwreckStructure: only what the stand-in's data needs (no generation).
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.MapCodec;
import java.util.Optional;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class ShipwreckStructure extends Structure {
    public static final MapCodec<ShipwreckStructure> CODEC = simpleCodec(ShipwreckStructure::new);

    public ShipwreckStructure(StructureSettings settings) { super(settings); }

    /**
     * Always empty here, so this shipwreck never generates, unlike Minecraft's.
     */
    @Override protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) { return Optional.empty(); }
    @Override public StructureType<?> type() { return StructureType.SHIPWRECK; }
}
