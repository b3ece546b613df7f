/*
 * Tests block-breaking behaviour: loot drops, unbreakable petrified steel, fracturing of
 * chisel-marked stone with a landslide, salt de-icing, glass shards from hoes, break time, echo
 * mapping onto a held map, marks carried by pistons and compass restoration. Each test works at x
 * = 9000 plus its own offset on row z = 0, and miners stand one block above the target's y and two
 * blocks south. Crack and reagent marks are kept per position in WorldState and read back with -1
 * meaning no mark.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundMapItemDataPacket;
import net.minecraft.server.level.*;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BreakingTest {
    static final ServerLevel L = TestWorld.level();

    static ServerPlayer miner(BlockPos at, ItemStack tool) {
        var p = TestWorld.player(at.getX(), at.getY() + 1, 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, tool);
        return p;
    }

    static void fill(BlockPos a, BlockPos b, Block block) { for (BlockPos p : BlockPos.betweenClosed(a, b)) set(p, block); }
    static void set(BlockPos p, Block block) { L.setBlockAndUpdate(p, block.defaultBlockState()); }
    static BlockPos at(int x) { return new BlockPos(9000 + x, 64, 0); }
    static ItemStack of(ItemLike item) { return new ItemStack(item); }
    static ItemStack chisel() { return of(JalreVan.item("iron_chisel")); }
    static long mark(String key, BlockPos pos) { return WorldState.get(L).get(key, pos, -1L); }

    /**
     * Chisels the top face to leave a crack mark, then puts the given tool back into the main hand
     * before breaking.
     */
    static void markAndMine(BlockPos pos, ItemStack tool) {
        var p = miner(pos, tool);
        TestWorld.useOn(p, chisel(), pos, Direction.UP);
        p.setItemInHand(InteractionHand.MAIN_HAND, tool);
        p.gameMode.destroyBlock(pos);
    }

    /**
     * Sums every matching stack within one block, so 0 means nothing dropped.
     */
    static int dropped(BlockPos pos, Block block) {
        return L.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), e -> e.getItem().is(block.asItem())).stream().mapToInt(e -> e.getItem().getCount()).sum();
    }

    @Test
    void blocksDropWhatTheirLootTablesGiveTheRightTool() {
        Block slab = JalreVan.block("limestone_slab"), concrete = JalreVan.block("red_hardened_concrete");
        BlockPos single = at(200), twice = at(203), byHand = at(206), hard = at(209);
        set(single, slab);
        set(byHand, slab);
        set(hard, concrete);
        L.setBlockAndUpdate(twice, slab.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE));
        for (BlockPos pos : new BlockPos[] {single, twice}) miner(pos, of(Items.STONE_PICKAXE)).gameMode.destroyBlock(pos);
        miner(byHand, ItemStack.EMPTY).gameMode.destroyBlock(byHand);
        miner(hard, of(Items.IRON_PICKAXE)).gameMode.destroyBlock(hard);
        // A single slab gives 1, a double 2, bare hands 0, and the red hardened concrete drops
        // itself with an iron pickaxe.
        assertArrayEquals(new int[] {1, 2, 0, 1}, new int[] {dropped(single, slab), dropped(twice, slab), dropped(byHand, slab), dropped(hard, concrete)});
    }

    @Test
    void petrifiedSteelStays() {
        set(at(0), JalreVan.block("petrified_steel_block"));
        // destroyBlock reports failure even with a netherite pickaxe, and the block remains.
        assertFalse(miner(at(0), of(Items.NETHERITE_PICKAXE)).gameMode.destroyBlock(at(0)));
        assertFalse(L.getBlockState(at(0)).isAir());
    }

    @Test
    void fractureAndLandslide() {
        BlockPos pos = at(10), gravel = pos.offset(2, 3, 0);
        // A 5 × 5 × 5 stone cube around pos, with gravel resting one above its top edge.
        fill(pos.offset(-2, -2, -2), pos.offset(2, 2, 2), Blocks.STONE);
        set(gravel, Blocks.GRAVEL);
        markAndMine(pos, of(Items.IRON_PICKAXE));
        // Mining the marked block with a pickaxe clears the whole 3 × 3 layer at its height, and
        // the landslide removes the gravel above.
        for (BlockPos at : BlockPos.betweenClosed(pos.offset(-1, 0, -1), pos.offset(1, 0, 1))) assertTrue(L.getBlockState(at).isAir());
        assertTrue(L.getBlockState(gravel).isAir());
    }

    @Test
    void noFractureWithoutPickaxeOrMark() {
        BlockPos pos = at(30);
        fill(pos.offset(-1, 0, -1), pos.offset(1, 0, 1), Blocks.STONE);
        // A hoe on a marked block does not fracture, nor does a pickaxe on an unmarked one, so the
        // east neighbour stays stone.
        markAndMine(pos, of(Items.IRON_HOE));
        set(pos, Blocks.STONE);
        miner(pos, of(Items.IRON_PICKAXE)).gameMode.destroyBlock(pos);
        assertTrue(L.getBlockState(pos.east()).is(Blocks.STONE));
    }

    @Test
    void saltCrystalDeIces() {
        // y = 64 - 127 = -63.
        BlockPos pos = at(50).below(127);
        set(pos, JalreVan.block("salt_crystal"));
        set(pos.east(3), Blocks.PACKED_ICE);
        miner(pos, chisel()).gameMode.destroyBlock(pos);
        // Breaking the salt crystal turns packed ice three blocks away into water.
        assertTrue(L.getBlockState(pos.east(3)).is(Blocks.WATER));
    }

    @Test
    void hoesChipGlassShards() {
        var p = miner(at(90), of(Items.IRON_HOE));
        // The shard drop is random, so the glass is placed and broken 200 times; the loop's update
        // clause breaks it after each placement.
        for (int i = 0; i < 200; i++, p.gameMode.destroyBlock(at(90))) set(at(90), Blocks.GLASS);
        assertFalse(L.getEntitiesOfClass(ItemEntity.class, new AABB(at(90)).inflate(2), e -> e.getItem().is(JalreVan.item("glass_shard"))).isEmpty());
    }

    @Test
    void breakTimeAndProfiles() {
        BlockPos pos = at(100);
        set(pos, JalreVan.block("hardened_concrete"));
        var state = L.getBlockState(pos);
        // With a netherite pickaxe each tick adds 1/200 of progress, so breaking takes 200 ticks.
        assertEquals(1 / 200F, state.getDestroyProgress(miner(pos, of(Items.NETHERITE_PICKAXE)), L, pos));
        assertEquals(MapColor.TERRACOTTA_YELLOW, state.getMapColor(L, pos));
        assertEquals(SoundType.CALCITE, JalreVan.block("polished_limestone_bricks").defaultBlockState().getSoundType());
    }

    @Test
    void echoMapping() {
        // pos is at y -20 and high at y 10; only the deeper one produces map updates.
        BlockPos pos = at(120).below(84), high = at(120).below(54);
        darkPocket(pos);
        var p = miner(pos, of(Items.IRON_PICKAXE));
        p.setItemInHand(InteractionHand.OFF_HAND, MapItem.create(L, pos.getX(), pos.getZ(), (byte) 0, false, false));
        // Pixel index in the 128 × 128 map: column 96, row 67.
        int pixel = 96 + 67 * 128;
        p.gameMode.destroyBlock(pos);
        TestWorld.server().runTicks(1);
        // One tick after the break the pixel holds colour 116, and 320 ticks later it is back to
        // 0.
        assertEquals(116, synced(p, pixel));
        TestWorld.server().runTicks(320);
        assertEquals(0, synced(p, pixel));
        darkPocket(high);
        p.connection.sentPackets.clear();
        p.gameMode.destroyBlock(high);
        // Breaking in the same kind of pocket higher up sends no packets at all.
        assertTrue(p.connection.sentPackets.isEmpty());
    }

    /**
     * Encloses pos in a 3 × 3 × 6 stone block running four blocks south and hollows the cell three
     * blocks south of it.
     */
    static void darkPocket(BlockPos pos) {
        fill(pos.offset(-1, -1, -1), pos.offset(1, 1, 4), Blocks.STONE);
        set(pos.south(3), Blocks.AIR);
    }

    static int synced(ServerPlayer p, int pixel) {
        var patch = ((ClientboundMapItemDataPacket) p.connection.sentPackets.getLast()).colorPatch().orElseThrow();
        // Converts a full-map pixel index to the patch: for 8672, x = 96 - startX and y = 67 -
        // startY, indexed as x + y × width.
        return patch.mapColors()[pixel % 128 - patch.startX() + (pixel / 128 - patch.startY()) * patch.width()];
    }

    @Test
    void pistonsCarryMarks() {
        BlockPos piston = at(140), copper = piston.east(), stone = piston.east(2);
        L.setBlockAndUpdate(piston, Blocks.PISTON.defaultBlockState().setValue(DirectionalBlock.FACING, Direction.EAST));
        set(copper, Blocks.COPPER_BLOCK);
        set(stone, Blocks.STONE);
        // The copper carries a reagent mark of 5 and the stone a crack mark from the chisel; the
        // piston pushes both one block east.
        WorldState.get(L).put("reagent", copper, 5);
        TestWorld.useOn(miner(piston, ItemStack.EMPTY), chisel(), stone, Direction.UP);
        L.blockEvent(piston, Blocks.PISTON, 0, Direction.EAST.get3DDataValue());
        // The moving block entity is saved and reloaded into a fresh instance, so the marks must
        // survive that round trip.
        var saved = L.getBlockEntity(stone.east()).saveWithFullMetadata(L.registryAccess());
        var loaded = new PistonMovingBlockEntity(stone.east(), L.getBlockState(stone.east()));
        loaded.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, L.registryAccess(), saved));
        L.removeBlockEntity(stone.east());
        L.setBlockEntity(loaded);
        TestWorld.server().runTicks(3);
        // After the move the copper's reagent mark sits at the stone's old position and the crack
        // on the block beyond it.
        assertEquals(5, mark("reagent", stone));
        assertEquals(Direction.UP.ordinal(), mark("crack", stone.east()));
    }

    @Test
    void compassRestored() {
        BlockPos lodestone = at(160);
        set(lodestone, Blocks.LODESTONE);
        var p = miner(lodestone, redirected());
        // A menu click is enough for the held compass to lose its cq_compass data.
        p.containerMenu.clicked(0, 0, ContainerInput.PICKUP, p);
        assertFalse(p.getMainHandItem().has(DataComponents.CUSTOM_DATA));
        var bound = redirected();
        // Binding to a lodestone also drops the flag and targets the lodestone in this dimension.
        TestWorld.useOn(p, bound, lodestone, Direction.UP);
        assertFalse(bound.has(DataComponents.CUSTOM_DATA));
        assertEquals(GlobalPos.of(L.dimension(), lodestone), bound.get(DataComponents.LODESTONE_TRACKER).target().orElseThrow());
    }

    /**
     * A compass carrying the cq_compass flag in its custom data.
     */
    static ItemStack redirected() {
        var compass = of(Items.COMPASS);
        CustomData.update(DataComponents.CUSTOM_DATA, compass, tag -> tag.putBoolean("cq_compass", true));
        return compass;
    }
}
