/*
 * Decorates vanilla jigsaw structure pieces. afterPiece reads the piece's template name. Ancient
 * city pieces get sculk jaws set into qualifying floor blocks, and village town centers picked by
 * a seeded hash get a limestone sculpture centered on the template's widest water layer. Both
 * choices come from mix over the world seed and a block position, so a given world always yields
 * the same result, and every write stays inside the clip box passed in.
 */
package dev.jalrevan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/** Adds limestone sculptures over village wells and sculk jaws to ancient city floors. */
public final class StructureDecorations {
    /**
     * Roughly one town center in 96 gets a sculpture, because hasSculpture keeps only hashes
     * congruent to 0 modulo this value.
     */
    public static final int SCULPTURE_RARITY = 96;

    private StructureDecorations() {}

    /**
     * Xor-shift and multiply rounds that spread every input bit across the output, giving the same
     * result for the same input.
     */
    public static long mix(long hash) {
        hash = (hash ^ (hash >>> 30)) * -4658895280553007687L;
        hash = (hash ^ (hash >>> 27)) * -7723592293110705685L;
        return hash ^ (hash >>> 31);
    }

    public static boolean hasSculpture(long seed, BlockPos origin) {
        // floorMod keeps negative hashes within 0..95, and the position term makes the roll differ
        // between centers in one world.
        return Math.floorMod(mix(seed ^ origin.asLong() ^ 0x4341525259515541L), SCULPTURE_RARITY) == 0;
    }

    public static void afterPiece(PoolElementStructurePiece piece, WorldGenLevel level, BoundingBox clip) {
        // Only single-template elements whose template name is in the vanilla namespace are
        // handled.
        if (!(piece.getElement() instanceof SinglePoolElement single) || single.getTemplateLocation() == null) return;
        Identifier name = single.getTemplateLocation();
        if (!name.getNamespace().equals("minecraft")) return;
        String path = name.getPath();

        if (path.startsWith("ancient_city/")) {
            embedAncientCityFloors(level, piece.getBoundingBox(), clip);
        } else if (path.startsWith("village/") && path.contains("/town_centers/")
                && hasSculpture(level.getSeed(), piece.getPosition())) {
            // The well center is found in template-local coordinates, rotated about the origin by
            // the piece's rotation and offset by the piece position. Zombie villages get the
            // abandoned variant, and a missing template or one without water places nothing.
            level.getLevel().getServer().getStructureTemplateManager().get(name).ifPresent(template ->
                    findWell(template).ifPresent(center -> placeSculpture(level,
                            piece.getPosition().offset(StructureTemplate.transform(
                                    center, Mirror.NONE, piece.getRotation(), BlockPos.ZERO)),
                            piece.getRotation(), clip, path.contains("/zombie/"))));
        }
    }

    /**
     * Default settings at the origin keep the positions template-local. The TreeMap orders layers
     * by ascending y, which is why the >= comparison hands ties to the higher layer.
     */
    public static Optional<BlockPos> findWell(StructureTemplate template) {
        List<StructureTemplate.StructureBlockInfo> water = template.filterBlocks(BlockPos.ZERO,
                new StructurePlaceSettings(), Blocks.WATER);
        if (water.isEmpty()) return Optional.empty();
        Map<Integer, List<BlockPos>> levels = new TreeMap<>();
        for (StructureTemplate.StructureBlockInfo info : water) {
            levels.computeIfAbsent(info.pos().getY(), ignored -> new ArrayList<>()).add(info.pos());
        }
        // The widest horizontal water layer is the well; ties go to the highest one.
        List<BlockPos> bestLayer = null;
        for (List<BlockPos> layer : levels.values()) {
            if (bestLayer == null || layer.size() >= bestLayer.size()) {
                bestLayer = layer;
            }
        }
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        int y = bestLayer.getFirst().getY();
        for (BlockPos pos : bestLayer) {
            minX = Math.min(minX, pos.getX());
            maxX = Math.max(maxX, pos.getX());
            minZ = Math.min(minZ, pos.getZ());
            maxZ = Math.max(maxZ, pos.getZ());
        }
        // Takes the midpoint of the layer's x and z extent, with division truncating toward zero:
        // x from 1 to 4 gives 2, and from -3 to 0 gives -1.
        return Optional.of(new BlockPos((minX + maxX) / 2, y, (minZ + maxZ) / 2));
    }

    /**
     * Offsets are local to center and rotated by put. Order matters because later puts overwrite
     * earlier ones: the base's top layer is laid twice, and the abandoned and intact details
     * replace blocks placed before them.
     */
    public static void placeSculpture(WorldGenLevel level, BlockPos center, Rotation rotation,
            BoundingBox clip, boolean abandoned) {
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) for (int y = 1; y <= 7; y++) {
            put(level, center, rotation, clip, x, y, z, Blocks.AIR.defaultBlockState());
        }
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) {
            for (int y = -1; y <= 0; y++) {
                put(level, center, rotation, clip, x, y, z, JalreVan.block("smooth_limestone").defaultBlockState());
            }
            boolean rim = Math.abs(x) == 2 || Math.abs(z) == 2;
            if (!rim) {
                put(level, center, rotation, clip, x, 0, z, JalreVan.block("smooth_limestone_bricks").defaultBlockState());
            } else if (Math.abs(x) == 2 && Math.abs(z) == 2) {
                put(level, center, rotation, clip, x, 0, z, JalreVan.block("polished_limestone_slab").defaultBlockState());
            } else {
                // Edge stairs face toward the center, so the edge at x = -2 faces east.
                Direction facing = Math.abs(x) == 2 ? (x < 0 ? Direction.EAST : Direction.WEST)
                        : (z < 0 ? Direction.SOUTH : Direction.NORTH);
                put(level, center, rotation, clip, x, 0, z,
                        JalreVan.block("smooth_limestone_stairs").defaultBlockState()
                                .setValue(StairBlock.FACING, facing));
            }
        }

        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) {
            if (abandoned && x == -1 && z == -1) continue; // broken plinth corner
            put(level, center, rotation, clip, x, 1, z, JalreVan.block("polished_limestone").defaultBlockState());
        }
        for (int y = 2; y <= 5; y++) {
            if (abandoned && y == 5) continue; // broken pillar top
            put(level, center, rotation, clip, 0, y, 0, JalreVan.block(y == 2 || y == 4
                    ? "polished_limestone_bricks" : "smooth_limestone").defaultBlockState());
        }
        // Around the pillar, stairs at y 2 face the pillar and upside-down stairs at y 4 face
        // outward. At y 3 the east and west sides hold walls, and the north and south sides hold
        // buttons attached to the pillar and facing outward.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            int x = side.getStepX(), z = side.getStepZ();
            if (!(abandoned && (side == Direction.WEST || side == Direction.SOUTH))) {
                put(level, center, rotation, clip, x, 2, z,
                        JalreVan.block("polished_limestone_stairs").defaultBlockState()
                                .setValue(StairBlock.FACING, side.getOpposite()));
                put(level, center, rotation, clip, x, 4, z,
                        JalreVan.block("smooth_limestone_stairs").defaultBlockState()
                                .setValue(StairBlock.FACING, side).setValue(StairBlock.HALF, Half.TOP));
            }
            if (side.getAxis() == Direction.Axis.X) {
                if (!(abandoned && side == Direction.WEST)) {
                    put(level, center, rotation, clip, x, 3, z, JalreVan.block("polished_limestone_wall").defaultBlockState());
                }
            } else {
                put(level, center, rotation, clip, x, 3, z,
                        JalreVan.block("smooth_limestone_button").defaultBlockState()
                                .setValue(BlockStateProperties.ATTACH_FACE, AttachFace.WALL)
                                .setValue(BlockStateProperties.HORIZONTAL_FACING, side));
            }
        }
        if (abandoned) {
            // These overwrite blocks placed above: a base brick, part of the plinth, the pillar's
            // lowest block and a corner slab. The cobweb fills a cell that was cleared to air.
            put(level, center, rotation, clip, -1, 0, 0, JalreVan.block("cracked_limestone_bricks").defaultBlockState());
            put(level, center, rotation, clip, 1, 1, 0, JalreVan.block("cracked_limestone_bricks").defaultBlockState());
            put(level, center, rotation, clip, 0, 2, 0, JalreVan.block("cracked_limestone_bricks").defaultBlockState());
            put(level, center, rotation, clip, -2, 0, 2, JalreVan.block("smooth_limestone_slab").defaultBlockState());
            put(level, center, rotation, clip, -1, 2, -1, Blocks.COBWEB.defaultBlockState());
        } else {
            // The cap slab sits on the pillar's top at y 6. The block at (0, 0, -2) replaces the
            // north edge stair so that the bell stands on it.
            put(level, center, rotation, clip, 0, 6, 0, JalreVan.block("polished_limestone_slab").defaultBlockState());
            put(level, center, rotation, clip, 0, 0, -2, JalreVan.block("polished_limestone").defaultBlockState());
            put(level, center, rotation, clip, 0, 1, -2, Blocks.BELL.defaultBlockState());
        }
    }

    /**
     * Rotates the local offset about the origin, adds it to center and rotates the state so that
     * stairs and buttons turn with the structure. Positions outside clip or refused by
     * ensureCanWrite are skipped, and only the client-update flag is passed.
     */
    private static void put(WorldGenLevel level, BlockPos center, Rotation rotation,
            BoundingBox clip, int x, int y, int z, BlockState state) {
        BlockPos pos = center.offset(StructureTemplate.transform(new BlockPos(x, y, z),
                Mirror.NONE, rotation, BlockPos.ZERO));
        if (!clip.isInside(pos) || !level.ensureCanWrite(pos)) return;
        level.setBlock(pos, state.rotate(rotation), Block.UPDATE_CLIENTS);
    }

    /**
     * Scans the overlap of the piece bounds and clip column by column, from the bottom up, taking
     * a position as a candidate when its hash is 0 modulo 80. A candidate becomes a sculk jaw only
     * on a city floor block with two empty blocks above, a full block below and at least three
     * full horizontal neighbours. The break limits each column to one jaw, and an empty overlap
     * returns 0.
     */
    public static int embedAncientCityFloors(WorldGenLevel level, BoundingBox bounds, BoundingBox clip) {
        int created = 0;
        int x0 = Math.max(bounds.minX(), clip.minX());
        int x1 = Math.min(bounds.maxX(), clip.maxX());
        int z0 = Math.max(bounds.minZ(), clip.minZ());
        int z1 = Math.min(bounds.maxZ(), clip.maxZ());
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) {
            for (int y = Math.max(bounds.minY(), clip.minY()); y <= Math.min(bounds.maxY(), clip.maxY()); y++) {
                BlockPos pos = new BlockPos(x, y, z);
                if (Math.floorMod(mix(level.getSeed() ^ pos.asLong() ^ 0x5343554c4b4a4157L), 80) != 0) continue;
                BlockState floor = level.getBlockState(pos);
                if (!isCityFloor(floor) || !level.isEmptyBlock(pos.above()) || !level.isEmptyBlock(pos.above(2))
                        || !level.getBlockState(pos.below()).isCollisionShapeFullBlock(level, pos.below())) continue;
                int solidSides = 0;
                for (Direction side : Direction.Plane.HORIZONTAL) if (level.getBlockState(pos.relative(side)).isCollisionShapeFullBlock(level, pos.relative(side))) solidSides++;
                if (solidSides >= 3) {
                    level.setBlock(pos, JalreVan.block("sculk_jaw").defaultBlockState(), Block.UPDATE_CLIENTS);
                    created++;
                    break;
                }
            }
        }
        return created;
    }

    private static boolean isCityFloor(BlockState state) {
        return state.is(Blocks.SCULK) || state.is(Blocks.DEEPSLATE) || state.is(Blocks.COBBLED_DEEPSLATE)
                || state.is(Blocks.POLISHED_DEEPSLATE) || state.is(Blocks.DEEPSLATE_BRICKS)
                || state.is(Blocks.CRACKED_DEEPSLATE_BRICKS) || state.is(Blocks.DEEPSLATE_TILES)
                || state.is(Blocks.CRACKED_DEEPSLATE_TILES);
    }
}
