/*
 * Generates a quarry by carving into existing terrain and adding a few wooden structures on the
 * rim. The site is sampled at the middle of the chunk, and the quarry is built as one piece whose
 * 81×63×81 box puts the sampled surface at local height 48. postProcess runs once for each chunk
 * the box overlaps, and placeBlock clips every write to that chunk's box. Each column first gets
 * limestone reservoirs and then the stepped basin; the shed, chests, gantry, ladder and rails are
 * placed after that. Every shape depends only on the local coordinates and a seed taken from the
 * world seed and the box, so the separate chunk passes fit together.
 */
package dev.jalrevan;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/** Quarry: a stepped stone basin with a small pool at the bottom, limestone
 * reservoirs in the rock below, a spruce shed on the rim, a gantry with a
 * hanging chain, a rope ladder and a short rail line. */
public class QuarryStructure extends Structure {

    /**
     * simpleCodec reads only the StructureSettings, so the quarry has no extra configuration
     * fields.
     */
    public static final MapCodec<QuarryStructure> CODEC =
            simpleCodec(QuarryStructure::new);

    public QuarryStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> type() {
        return Worldgen.QUARRY_TYPE;
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // The surface is sampled once, at the centre column of the chunk, from the worldgen
        // surface heightmap.
        int x = context.chunkPos().getMiddleBlockX();
        int z = context.chunkPos().getMiddleBlockZ();
        int surface = context.chunkGenerator().getFirstOccupiedHeight(
                x, z, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(),
                context.randomState());
        // A site is rejected when the surface is below 60 or above 180. A surface of 59 gives no
        // quarry, while 60 and 180 are both accepted.
        if (surface < 60 || surface > 180) {
            return Optional.empty();
        }
        // The piece's minimum corner is (x-40, surface-48, z-40), so local (40, 48, 40) is the
        // sampled surface column and the basin is centred under the start.
        return Optional.of(new GenerationStub(new BlockPos(x, surface, z),
                builder -> builder.addPiece(new Piece(x - 40, surface - 48, z - 40))));
    }

    public static class Piece extends StructurePiece {

        /**
         * BoundingBox bounds are inclusive, so adding 80 and 62 gives spans of 81 and 63. With
         * SOUTH orientation the local x and z are added to the box minimum without any rotation or
         * mirroring.
         */
        public Piece(int x, int y, int z) {
            super(Worldgen.QUARRY_PIECE, 0,
                    new BoundingBox(x, y, z, x + 80, y + 62, z + 80));
            setOrientation(Direction.SOUTH);
        }

        public Piece(CompoundTag tag) {
            super(Worldgen.QUARRY_PIECE, tag);
        }

        /**
         * Nothing extra is written, because the layout is rebuilt from the saved box and the world
         * seed.
         */
        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context,
                                             CompoundTag tag) {
        }

        /** True inside one of the four reservoir ellipsoids, whose edge is
         *  roughened by noise. Depends only on the coordinates and the seed,
         *  so every chunk that places a slice of the quarry agrees on it. */
        public static boolean inReservoir(int x, int y, int z, long seed) {
            // The threshold varies from 0.92 to 1.06. The noise is sampled on a grid of 4-block
            // cells, so the roughness of the edges changes in steps of four blocks.
            double threshold = 0.92 + 0.14 * unitNoise(x >> 2, y >> 2, z >> 2, seed);
            // For the first ellipsoid, the point (40, 15, 70) scores exactly 1.0. It is inside
            // only where 0.92 + 0.14·noise > 1.0, which means the noise must exceed about 0.571.
            return ellipsoid(x, y, z, 40, 15, 40, 31, 14, 30) < threshold
                    || ellipsoid(x, y, z, 16, 29, 37, 15, 12, 21) < threshold
                    || ellipsoid(x, y, z, 65, 30, 47, 15, 13, 22) < threshold
                    || ellipsoid(x, y, z, 38, 28, 66, 24, 11, 14) < threshold;
        }

        private static double ellipsoid(int x, int y, int z,
                                        int cx, int cy, int cz, int rx, int ry, int rz) {
            // Each offset is divided by its radius, so a sum below 1 means the point lies within
            // the plain ellipsoid.
            double dx = (double) (x - cx) / rx;
            double dy = (double) (y - cy) / ry;
            double dz = (double) (z - cz) / rz;
            return dx * dx + dy * dy + dz * dz;
        }

        private static double unitNoise(int x, int y, int z, long seed) {
            long hash = StructureDecorations.mix(
                    seed ^ (x * 341873128712L) ^ (z * 132897987541L) ^ (y * 42317861L));
            // The top 53 bits of the hash are scaled by 2⁻⁵³, which gives a value in [0, 1).
            return (hash >>> 11) * 0x1.0p-53;
        }

        /** Rock that a reservoir may turn into limestone. */
        private static boolean reservoirHost(BlockState block) {
            return block.is(Blocks.STONE) || block.is(Blocks.DEEPSLATE)
                    || block.is(Blocks.ANDESITE) || block.is(Blocks.DIORITE)
                    || block.is(Blocks.GRANITE) || block.is(Blocks.TUFF)
                    || block.is(JalreVan.block("limestone"));
        }

        @Override
        public void postProcess(WorldGenLevel level, StructureManager manager,
                                ChunkGenerator generator, RandomSource random,
                                BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
            // All the coordinates below assume this exact box size. A piece with any other span
            // places nothing.
            if (this.boundingBox.getXSpan() != 81 || this.boundingBox.getYSpan() != 63
                    || this.boundingBox.getZSpan() != 81) {
                return;
            }
            // The box centre is the same in every chunk pass, so every chunk gets the same seed.
            long seed = level.getSeed() ^ getBoundingBox().getCenter().asLong();
            // The chunk's write box is converted to local x and z, clamped to 0–80. For example, a
            // chunk starting 16 blocks into the piece gives x0 = 16.
            int x0 = Math.max(0, box.minX() - this.boundingBox.minX());
            int x1 = Math.min(80, box.maxX() - this.boundingBox.minX());
            int z0 = Math.max(0, box.minZ() - this.boundingBox.minZ());
            int z1 = Math.min(80, box.maxZ() - this.boundingBox.minZ());
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    // limestone reservoirs in the rock below the basin
                    for (int y = 1; y <= 43; y++) {
                        // Only host rock is replaced, so air and other blocks stay as they are.
                        // Within the basin footprint, any limestone at y 27–43 is overwritten when
                        // the basin is filled in afterwards.
                        if (inReservoir(x, y, z, seed)
                                && reservoirHost(getBlock(level, x, y, z, box))) {
                            placeBlock(level, JalreVan.block("limestone")
                                    .defaultBlockState(), x, y, z, box);
                        }
                    }

                    // The ring is the Chebyshev distance from the centre column, so the rings are
                    // square.
                    int ring = Math.max(Math.abs(x - 40), Math.abs(z - 40));
                    // Ring 0–4 gives terrace 28, 5–9 gives 33, 10–14 gives 38, 15–19 gives 43, and
                    // 20–23 gives 48, which is level with the surface. Every basin column is
                    // rewritten from y 27 to 60.
                    if (ring <= 23) {
                        // stepped basin: each 5-block square ring is one
                        // terrace higher; a shallow pool fills the centre
                        int terrace = 28 + (ring / 5) * 5;
                        for (int y = 27; y <= 60; y++) {
                            BlockState state;
                            // Only in the innermost ring (terrace 28) does y 29 sit just above the
                            // floor, so the pool is one block deep. All other heights above a
                            // terrace become air.
                            if (y > terrace) {
                                state = ring < 5 && y == 29
                                        ? Blocks.WATER.defaultBlockState()
                                        : Blocks.AIR.defaultBlockState();
                            } else if (y >= 47) {
                                state = Blocks.DIRT.defaultBlockState();
                            } else if (y <= 29) {
                                state = Blocks.DEEPSLATE.defaultBlockState();
                            } else {
                                state = Blocks.STONE.defaultBlockState();
                            }
                            placeBlock(level, state, x, y, z, box);
                        }
                    }
                }
            }

            // shed: plank floor, patchy plank walls with a doorway at (21, 24)
            // and a patchy slab roof
            for (int x = 18; x < 26; x++) {
                for (int z = 18; z < 25; z++) {
                    placeBlock(level, Blocks.SPRUCE_PLANKS.defaultBlockState(), x, 49, z, box);
                    // The doorway is the single gap in the south wall, at (21, 24). Corners are
                    // included in the walls here, but the posts placed later overwrite them.
                    if ((x == 18 || x == 25 || z == 18 || z == 24)
                            && (z != 24 || x != 21)) {
                        for (int y = 50; y < 54; y++) {
                            // About 90% of the wall cells and 84% of the roof cells get a block.
                            // Because the noise uses the full coordinates, each block is chosen on
                            // its own.
                            if (unitNoise(x, y, z, seed) > 0.1) {
                                placeBlock(level, Blocks.SPRUCE_PLANKS.defaultBlockState(), x, y, z, box);
                            }
                        }
                    }
                    if (unitNoise(x, 54, z, seed) > 0.16) {
                        placeBlock(level, Blocks.SPRUCE_SLAB.defaultBlockState(), x, 54, z, box);
                    }
                }
            }
            // corner posts from the terrace under each corner up to the roof
            for (int x : new int[]{18, 25}) {
                for (int z : new int[]{18, 24}) {
                    // The shed spans several terraces, so the posts go down to different depths.
                    // Corner (18, 18) is in ring 22 (terrace 48) and starts at y 49, while (25,
                    // 24) is in ring 16 (terrace 43) and reaches down to y 44.
                    int terrace = 28 + (Math.max(Math.abs(x - 40), Math.abs(z - 40)) / 5) * 5;
                    for (int y = terrace + 1; y <= 53; y++) {
                        placeBlock(level, Blocks.SPRUCE_LOG.defaultBlockState(), x, y, z, box);
                    }
                }
            }
            // sill beams under the north and south walls
            for (int x = 18; x <= 25; x++) {
                for (int z : new int[]{18, 24}) {
                    // At y 48 the sills replace the air or dirt beneath the floor edges.
                    placeBlock(level, Blocks.SPRUCE_LOG.defaultBlockState()
                            .setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), x, 48, z, box);
                }
            }

            // One chest goes inside the shed on the floor. The other sits on the ring-23 rim at y
            // 49, beside the ladder beam's post at (40, 49, 17).
            createChest(level, box, random, 19, 50, 19,
                    ResourceKey.create(Registries.LOOT_TABLE,
                            JalreVan.id("chests/quarry_starter")));
            createChest(level, box, random, 39, 49, 17,
                    ResourceKey.create(Registries.LOOT_TABLE,
                            JalreVan.id("chests/quarry_rim")));

            // sieve between two gravel blocks
            placeBlock(level, Blocks.GRAVEL.defaultBlockState(), 23, 49, 21, box);
            // The lower gravel replaces a floor plank at (23, 21), so the sieve sits inside the
            // shed.
            placeBlock(level, JalreVan.block("sediment_sieve").defaultBlockState(), 23, 50, 21, box);
            placeBlock(level, Blocks.GRAVEL.defaultBlockState(), 23, 51, 21, box);

            // gantry: upright post, then a beam out over the basin with a gap at z = 26
            for (int y = 49; y < 59; y++) {
                // The post stands in ring 21 (terrace 48), so its foot at y 49 rests on the rim.
                placeBlock(level, Blocks.SPRUCE_LOG.defaultBlockState(), 51, y, 19, box);
            }
            for (int z = 19; z < 33; z++) if (z != 26) {
                placeBlock(level, Blocks.SPRUCE_LOG.defaultBlockState()
                        .setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), 51, 58, z, box);
            }
            // chain hanging from the end of the beam
            for (int y = 43; y < 58; y++) {
                // The chain hangs under the end of the beam at z = 32. That column is in ring 11
                // (terrace 38), so the chain's bottom at y 43 hangs five blocks above the terrace.
                placeBlock(level, Blocks.IRON_CHAIN.defaultBlockState(), 51, y, 32, box);
            }
            // beam over the rim that carries the rope ladder
            placeBlock(level, Blocks.SPRUCE_LOG.defaultBlockState(), 40, 49, 17, box);
            for (int z = 17; z <= 22; z++) {
                placeBlock(level, Blocks.SPRUCE_LOG.defaultBlockState()
                        .setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), 40, 50, z, box);
            }
            for (int y = 44; y < 50; y++) {
                // The ladder's column at z = 22 is in ring 18 (terrace 43). The ladder therefore
                // runs from just above that terrace, at y 44, up to the beam.
                placeBlock(level, JalreVan.block("rope_ladder").defaultBlockState(), 40, y, 22, box);
            }

            // short rail line covered by trapdoors
            for (int x = 46; x < 50; x++) {
                // These cells are in ring 22 (terrace 48), so the rails lie on the rim surface,
                // with the trapdoors one block above them.
                placeBlock(level, Blocks.RAIL.defaultBlockState(), x, 49, 18, box);
                placeBlock(level, Blocks.SPRUCE_TRAPDOOR.defaultBlockState(), x, 50, 18, box);
            }
        }

    }
}
