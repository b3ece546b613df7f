package dev.jalrevan;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** Registers the mod's world generation: the quarry structure, the deposits feature, biome feature additions and the salt cave biome injection. */
public final class Worldgen {

    public static final ResourceKey<Biome> SALT_CAVES =
            ResourceKey.create(Registries.BIOME, JalreVan.id("salt_caves"));
    /**
     * Written on server start and cleared on stop, but read inside the biome resolver, so it is
     * volatile. While it is null the resolver returns the natural biome unchanged.
     */
    public static volatile Holder<Biome> saltBiome;

    // --- abandoned quarry ---

    public static StructureType<QuarryStructure> QUARRY_TYPE;
    public static StructurePieceType QUARRY_PIECE;

    public static final ResourceKey<PlacedFeature> LOOSE_AGATE_RIVER = ResourceKey.create(
            Registries.PLACED_FEATURE, JalreVan.id("loose_agate_river"));
    public static final ResourceKey<PlacedFeature> LOOSE_AGATE_OCEAN = ResourceKey.create(
            Registries.PLACED_FEATURE, JalreVan.id("loose_agate_ocean"));

    public static void register() {
        QUARRY_TYPE = Registry.register(BuiltInRegistries.STRUCTURE_TYPE,
                JalreVan.id("abandoned_quarry"), () -> QuarryStructure.CODEC);
        QUARRY_PIECE = Registry.register(BuiltInRegistries.STRUCTURE_PIECE,
                JalreVan.id("quarry"), (context, tag) -> new QuarryStructure.Piece(tag));

        Registry.register(BuiltInRegistries.FEATURE_TYPE, JalreVan.id("deposits"), Deposits.CODEC);
        Registry.register(BuiltInRegistries.BLOCK_PREDICATE_TYPE, JalreVan.id("matching_biomes"), MatchingBiomesPredicate.TYPE);

        // the deposits feature runs in every overworld biome and checks biomes itself
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION,
                ResourceKey.create(Registries.PLACED_FEATURE, JalreVan.id("deposits")));

        // loose agate in rivers and lukewarm oceans
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(
                        Biomes.RIVER, Biomes.FROZEN_RIVER),
                GenerationStep.Decoration.UNDERGROUND_ORES, LOOSE_AGATE_RIVER);
        BiomeModifications.addFeature(BiomeSelectors.includeByKey(
                        Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN),
                GenerationStep.Decoration.UNDERGROUND_ORES, LOOSE_AGATE_OCEAN);
    }

    public static void registerServerEvents() {
        // The salt cave biome comes from the server's own biome registry, so it can only be looked
        // up once a server is starting. getOrThrow makes startup fail if the biome is absent.
        ServerLifecycleEvents.SERVER_STARTING.register(
                server -> saltBiome = server.registryAccess().lookupOrThrow(Registries.BIOME)
                        .getOrThrow(SALT_CAVES));
        // restore every pending echo before the server shuts down
        ServerLifecycleEvents.SERVER_STOPPING.register(
                server -> WorldMechanics.restoreEchoes(Long.MAX_VALUE));
        // Cleared so a later server never receives the holder from an earlier one.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> saltBiome = null);
    }

    /**
     * Wraps a biome resolver so that, in a thin band around y = 0, part of the area beneath
     * deserts, windswept hills and peaks resolves to salt caves, chosen by a coarse hash grid.
     */
    public static net.minecraft.world.level.biome.BiomeResolver saltResolver(
            net.minecraft.world.level.biome.BiomeResolver original) {
        return (x, y, z) -> {
            Holder<Biome> natural = original.getNoiseBiome(x, y, z);
            Holder<Biome> salt = saltBiome;
            // Resolver coordinates are biome (quart) coordinates, so this band is -10 to 10 in
            // those units, not in blocks.
            if (salt == null || y > 10 || y < -10) return natural;
            // The biome at quart height 32 stands in for the surface biome above this column.
            Holder<Biome> surface = original.getNoiseBiome(x, 32, z);
            boolean dry = surface.is(Biomes.DESERT) || surface.is(Biomes.WINDSWEPT_HILLS)
                    || surface.is(Biomes.STONY_PEAKS) || surface.is(Biomes.JAGGED_PEAKS)
                    || surface.is(Biomes.FROZEN_PEAKS);
            // about 3 in 7 grid cells under a suitable surface become salt caves
            long h = (x >> 3) * 341873128712L + (z >> 3) * 132897987541L;
            // Arithmetic shifts group 8 quart cells per axis, and x from -8 to -1 shifts to -1, so
            // no cell straddles zero. floorMod keeps a negative or overflowed h in 0..6, and
            // residues 0 to 2 give 3 of every 7 cells.
            boolean pocket = dry && Math.floorMod(h, 7) < 3;
            return pocket ? salt : natural;
        };
    }

    /** Places dense clay in shallow river beds and pink salt in salt caves. */
    public record Deposits() implements Feature {
        /**
         * The feature has no settings, so a unit codec always yields the same instance.
         */
        public static final MapCodec<Deposits> CODEC = MapCodec.unit(new Deposits());

        public MapCodec<Deposits> codec() {
            return CODEC;
        }

        /**
         * Scans the 16 by 16 columns that start at origin, then may carve one salt pocket centred
         * in them. Always returns true.
         */
        public boolean place(WorldGenLevel l, ChunkGenerator generator, RandomSource r, BlockPos origin) {
            int x0 = origin.getX(), z0 = origin.getZ();
            for (int dx = 0; dx < 16; dx++) for (int dz = 0; dz < 16; dz++) {
                int surface = l.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x0 + dx, z0 + dz);
                BlockPos bed = new BlockPos(x0 + dx, surface - 1, z0 + dz);
                // Dense clay goes only on river beds whose floor is below y 55 and has water
                // directly above, on one bed in four.
                if (surface < 55 && l.getBiome(bed).is(Biomes.RIVER)
                        && l.getFluidState(bed.above()).is(FluidTags.WATER) && r.nextInt(4) == 0)
                    l.setBlock(bed, JalreVan.block("dense_clay").defaultBlockState(), Block.UPDATE_CLIENTS);

                // line solid blocks bordering open space in salt caves with pink salt
                for (int y = Math.max(l.getMinY() + 1, -63); y < 42; y++) {
                    BlockPos p = new BlockPos(x0 + dx, y, z0 + dz);
                    BlockState s = l.getBlockState(p);
                    // Only the faces above and below count as bordering open space; side faces are
                    // not checked.
                    if (l.getBiome(p).is(SALT_CAVES) && s.isSolid()
                            && (l.isEmptyBlock(p.above()) || l.isEmptyBlock(p.below())))
                        l.setBlock(p, JalreVan.block("pink_salt_block").defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
            // a hollow salt pocket: salt shell, air inside, crystals scattered on its floor
            BlockPos c = new BlockPos(x0 + 8, r.nextInt(64) - 24, z0 + 8);
            if (l.getBiome(c).is(SALT_CAVES)) for (BlockPos p : BlockPos.betweenClosed(
                    c.offset(-5, -4, -5), c.offset(5, 4, 5))) {
                // Squared distance: up to 25 (radius 5) is filled, above 14 is salt shell, and 14
                // or less is air. The box is only ±4 tall, so the single blocks at dy ±5 are never
                // visited.
                double d = p.distSqr(c);
                if (d <= 25) l.setBlock(p, (d > 14 ? JalreVan.block("pink_salt_block")
                                : net.minecraft.world.level.block.Blocks.CAVE_AIR)
                        .defaultBlockState(), Block.UPDATE_CLIENTS);
                // Runs after the air is set, so a crystal replaces air whose block below is shell,
                // on the pocket's floor, with one chance in three.
                if (d <= 14 && p.below().distSqr(c) > 14 && r.nextInt(3) == 0)
                    l.setBlock(p, JalreVan.block("salt_crystal").defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            return true;
        }
    }
}
