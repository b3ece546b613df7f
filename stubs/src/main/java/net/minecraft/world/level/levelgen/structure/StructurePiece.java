// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructurePiece: only what the mod uses.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) { this.boundingBox = boundingBox; }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.getIntOr("GD", 0), box(tag.getIntArray("BB").orElseThrow()));
        int o = tag.getIntOr("O", -1);
        orientation = o < 0 ? null : Direction.from2DDataValue(o);
    }

    private static BoundingBox box(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }

    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
            BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

    public BoundingBox getBoundingBox() { return boundingBox; }

    public void setOrientation(Direction orientation) { this.orientation = orientation; }

    private BlockPos worldPos(int x, int y, int z) {
        BoundingBox b = boundingBox;
        // With no orientation, x and z are offset by the box minimum but y is not; Minecraft's
        // piece uses all three unchanged.
        if (orientation == null) return new BlockPos(b.minX() + x, y, b.minZ() + z);
        return switch (orientation) {
            case NORTH -> new BlockPos(b.minX() + x, b.minY() + y, b.maxZ() - z);
            case WEST -> new BlockPos(b.maxX() - z, b.minY() + y, b.minZ() + x);
            case EAST -> new BlockPos(b.minX() + z, b.minY() + y, b.minZ() + x);
            default -> new BlockPos(b.minX() + x, b.minY() + y, b.minZ() + z);
        };
    }

    protected void placeBlock(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
        BlockPos pos = worldPos(x, y, z);
        // Sets the state as given, where Minecraft's piece first mirrors and rotates it to match
        // the piece.
        if (box.isInside(pos)) level.setBlock(pos, state, 2);
    }

    protected BlockState getBlock(BlockGetter level, int x, int y, int z, BoundingBox box) {
        BlockPos pos = worldPos(x, y, z);
        return box.isInside(pos) ? level.getBlockState(pos) : Blocks.AIR.defaultBlockState();
    }

    protected boolean createChest(ServerLevelAccessor level, BoundingBox box, RandomSource random, int x, int y, int z, ResourceKey<LootTable> lootTable) {
        BlockPos pos = worldPos(x, y, z);
        if (!box.isInside(pos) || level.getBlockState(pos).is(Blocks.CHEST)) return false;
        // Places the chest in its default facing; Minecraft's piece turns it to suit the
        // neighbouring blocks.
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 2);
        if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) chest.setLootTable(lootTable, random.nextLong());
        return true;
    }
}
