/*
 * A world-generation block predicate that passes when the biome at the tested position is one of a
 * listed set of biome identifiers, read from a "biomes" field.
 */
package dev.jalrevan;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicateType;

public record MatchingBiomesPredicate(List<Identifier> biomes) implements BlockPredicate {
    /**
     * Serialization round-trips through the record accessor, so encoding writes back exactly the
     * list the predicate was built from.
     */
    public static final MapCodec<MatchingBiomesPredicate> CODEC =
            Identifier.CODEC.listOf().fieldOf("biomes").xmap(MatchingBiomesPredicate::new, MatchingBiomesPredicate::biomes);

    public static final BlockPredicateType<MatchingBiomesPredicate> TYPE = () -> CODEC;

    @Override
    public boolean test(WorldGenLevel level, BlockPos pos) {
        Holder<Biome> biome = level.getBiome(pos);
        // Each identifier becomes a biome registry key; matching stops at the first hit, and an
        // empty list always yields false.
        return biomes.stream().anyMatch(id -> biome.is(ResourceKey.create(Registries.BIOME, id)));
    }

    public BlockPredicateType<?> type() {
        return TYPE;
    }
}
