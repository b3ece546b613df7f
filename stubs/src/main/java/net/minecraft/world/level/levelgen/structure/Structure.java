// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.Structure: only what the mod uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.byNameCodec().dispatch(Structure::type, StructureType::codec);
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        // Reads no settings from the data, unlike Minecraft, which decodes biomes and step here.
        return MapCodec.unit(new StructureSettings()).xmap(factory, s -> s.settings);
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    public StructureStart generate(GenerationContext context) {
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        findGenerationPoint(context).ifPresent(stub -> stub.generator().accept(builder));
        StructureStart start = new StructureStart(this, context.chunkPos());
        start.pieces = builder.build();
        // Gives null when nothing was built, where Minecraft returns StructureStart.INVALID_START
        // and also checks the biome.
        return start.pieces.isEmpty() ? null : start;
    }

    public record StructureSettings() {}

    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {}

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {}
}
