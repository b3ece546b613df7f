/*
 * Tests the rope ladder, the chisels and related surface treatments on the shared test level, each
 * at its own x column around 7000 so blocks and drops from one test do not reach another. Short
 * helpers read and write block states, build mod item stacks by id and count drops near a
 * position; drops reads only the first matching item entity within two blocks and throws if there
 * is none.
 */
package dev.jalrevan;

import static dev.jalrevan.TestWorld.*;
import static dev.jalrevan.RopeLadderBlock.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BlockToolsTest {
	static BlockPos pos(int x, int y, int z) { return new BlockPos(x, y, z); }
	static BlockState at(BlockPos p) { return level().getBlockState(p); }
	static void set(BlockPos p, Block b) { put(p, b.defaultBlockState()); }
	static void put(BlockPos p, BlockState s) { level().setBlockAndUpdate(p, s); }
	static ItemStack st(String name, int n) { return new ItemStack(JalreVan.item(name), n); }
	static boolean rope(BlockPos p) { return at(p).is(b("rope_ladder")); }
	static int drops(BlockPos p, Item item) {
		return level().getEntitiesOfClass(ItemEntity.class, new AABB(p).inflate(2), e -> e.getItem().is(item)).get(0).getItem().getCount();
	}
	static Block b(String id) { return JalreVan.block(id); }
	/**
	 * Unchecked cast to whatever block entity type the caller assigns the result to.
	 */
	static <T> T be(BlockPos p) { return (T) level().getBlockEntity(p); }

	@Test void ladderHangsExtendsAndRollsUp() {
		var top = pos(7000, 80, 0);
		set(top, Blocks.BARREL);
		var p = player(7000.5, 76, 2.5);
		var item = st("rope_ladder", 3);
		// Three uses, the first without sneaking and the next two while sneaking, spend all three
		// ladder items hanging from under the barrel.
		useOn(p, item, top, DOWN);
		p.setShiftKeyDown(true);
		useOn(p, item, top, DOWN);
		useOn(p, item, top.below(), EAST);
		assertTrue(item.isEmpty());
		p.setShiftKeyDown(false);
		// An empty-handed use without sneaking leaves the ladder in place, reaching three blocks
		// below the barrel.
		useOn(p, ItemStack.EMPTY, top, DOWN);
		assertTrue(rope(top.below(3)));
		p.setShiftKeyDown(true);
		// Sneaking with an empty hand rolls the ladder up: the rungs are gone and ladder items are
		// back in the inventory.
		useOn(p, ItemStack.EMPTY, top, DOWN);
		assertFalse(rope(top.below()) || rope(top.below(3)));
		assertTrue(p.getInventory().contains(st("rope_ladder", 1)));
	}

	@Test void wallLadderDropsWhenItsSupportGoes() {
		BlockPos wall = pos(7010, 80, 0), cell = wall.east();
		set(wall, Blocks.STONE);
		set(cell.below(3), Blocks.STONE);
		var p = player(7016.5, 80, 0.5);
		useOn(p, st("rope_ladder", 1), wall, EAST);
		useOn(p, st("rope_ladder", 2), cell, EAST);
		// The second use extends the wall ladder down to the stone three blocks below the cell, so
		// the bottom rung is marked GROUNDED.
		assertTrue(at(cell.below(2)).getValue(GROUNDED));
		set(wall, Blocks.AIR);
		// Even with a grounded bottom rung, losing the wall makes all three rungs drop as items
		// within eleven ticks.
		server().runTicks(11);
		assertFalse(rope(cell.below(2)));
		assertEquals(3, drops(cell, JalreVan.item("rope_ladder")));
	}

	@Test void ladderStopsAtBottomSolidAndBorder() {
		// low is at y = -64 with stone above it, and mid has stone directly below it, so neither
		// ladder extends and all four items stay unused.
		BlockPos low = pos(7020, -64, 0), mid = low.offset(2, 144, 0), edge = pos(29999983, 80, 0);
		for (BlockPos b : new BlockPos[] {low.above(), mid.above(), mid.below(), edge}) set(b, Blocks.STONE);
		set(low, b("rope_ladder"));
		set(mid, b("rope_ladder"));
		var item = st("rope_ladder", 4);
		useOn(player(7020.5, -60, 0.5), item, low, EAST);
		useOn(player(7022.5, 80, 2.5), item, mid, EAST);
		assertEquals(4, item.getCount());
		// Wall rungs copied from mid's state face east; the upper one is ANCHORED, and both sit
		// just east of edge at the far x.
		var rung = at(mid).setValue(WALL, true).setValue(FACING, EAST);
		put(edge.east(), rung.setValue(ANCHORED, true));
		put(edge.east().below(), rung);
		// An empty-handed use there leaves both rungs in place.
		useOn(player(29999982.5, 80, 0.5), ItemStack.EMPTY, edge, EAST);
		assertTrue(rope(edge.east()) && rope(edge.east().below()));
	}

	@Test void dispenserPlacesLaddersThatEntitiesClimb() {
		var pos = pos(7030, 80, 0);
		put(pos, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, DOWN));
		DispenserBlockEntity dispenser = be(pos);
		dispenser.setItem(0, st("rope_ladder", 2));
		// Each scheduled dispenser tick fires once, placing one ladder straight down per tick.
		for (int i = 0; i < 2; i++) {
			level().scheduleTick(pos, Blocks.DISPENSER, 1);
			server().runTicks(1);
		}
		assertTrue(rope(pos.below(2)) && dispenser.getItem(0).isEmpty());
		var p = player(7030.5, 78.2, 0.5);
		p.fallDistance = 5;
		p.setJumping(true);
		server().runTicks(1);
		// A jumping player inside the ladder climbs at exactly 0.2 upward and has its fall
		// distance reset from 5 to 0.
		assertEquals(0.2, p.getDeltaMovement().y, 1e-9);
		assertEquals(0, p.fallDistance);
	}

	@Test void crackMarkStaysOnTheSameBlockOnly() {
		var pos = pos(7040, 80, 0);
		set(pos, Blocks.DEEPSLATE);
		var chisel = st("iron_chisel", 1);
		// Two chisel uses on the same face cost one point of durability in total.
		for (int i = 0; i < 2; i++) useOn(player(7040.5, 81, 2.5), chisel, pos, UP);
		assertEquals(1, chisel.getDamageValue());
		// Changing only the axis keeps the same block, so the crack mark survives and still
		// records the UP face ordinal.
		put(pos, at(pos).setValue(RotatedPillarBlock.AXIS, Axis.X));
		assertEquals(UP.ordinal(), WorldState.get(level()).get("crack", pos, -1));
		set(pos, Blocks.DIRT);
		assertEquals(-1, WorldState.get(level()).get("crack", pos, -1));
		// Recorded level events at the position include data 6 while the crack shows and -1 once
		// it is cleared.
		for (int stage : new int[] {6, -1}) assertTrue(level().recorded.stream().anyMatch(r -> pos.equals(r.pos()) && r.data().equals(stage)));
	}

	@Test void chiselsScrapeOxidizedCopperOnly() {
		BlockPos pos = pos(7050, 80, 0), fresh = pos.east(4);
		var chisel = st("stone_chisel", 1);
		set(pos, Blocks.OXIDIZED_COPPER);
		set(fresh, Blocks.COPPER_BLOCK);
		useOn(player(7050.5, 81, 2.5), chisel, pos, UP);
		useOn(player(7050.5, 81, 2.5), chisel, fresh, UP);
		assertTrue(at(pos).is(Blocks.WEATHERED_COPPER) && at(fresh).is(Blocks.COPPER_BLOCK));
		// Drops count at least 1 and damage is at least 0, so a product of 1 means exactly one
		// verdigris powder and one durability used.
		assertEquals(1, drops(pos, JalreVan.item("verdigris_powder")) * chisel.getDamageValue());
		// The regex strips the namespace and everything from the first underscore, so
		// minecraft:wooden_pickaxe becomes wooden and is compared with wooden_chisel; each chisel
		// must match the pickaxe of its tier.
		for (Item pick : new Item[] {Items.WOODEN_PICKAXE, Items.NETHERITE_PICKAXE}) assertEquals(new ItemStack(pick).getMaxDamage(), st(pick.toString().replaceAll(".*:|_.*", "") + "_chisel", 1).getMaxDamage());
	}

	@Test void shulkerBoxIsShavedThenDyed() {
		var pos = pos(7060, 80, 0);
		set(pos, Blocks.SHULKER_BOX);
		((ShulkerBoxBlockEntity) be(pos)).setItem(0, new ItemStack(Items.FLINT, 5));
		var p = player(7060.5, 81, 2.5);
		// The diamond chisel strips the box's look and drops one shulker shavings item.
		useOn(p, st("diamond_chisel", 1), pos, UP);
		assertTrue(Visuals.stripped(be(pos)));
		assertEquals(1, drops(pos, JalreVan.item("shulker_shavings")));
		var dye = new ItemStack(Items.RED_DYE, 2);
		// Red dye then turns it into a red shulker box, using one dye and keeping the 5 flint
		// inside.
		useOn(p, dye, pos, UP);
		assertTrue(at(pos).is(Block.byItem(Items.RED_SHULKER_BOX)) && dye.getCount() == 1);
		assertEquals(5, ((ShulkerBoxBlockEntity) be(pos)).getItem(0).getCount());
	}

	@Test void steelChainReagentAndScraps() {
		BlockPos pos = pos(7070, 80, 0), copper = pos.east(3), cauldron = pos.east(6);
		var p = player(7070.5, 81, 2.5);
		set(pos, b("steel_block"));
		// Derusting cream followed by a golden chisel scrapes one steel scraps item off the block.
		useOn(p, st("derusting_cream", 1), pos, UP);
		useOn(p, st("golden_chisel", 1), pos, UP);
		assertEquals(1, drops(pos, JalreVan.item("steel_scraps")));
		// Honey leaves an empty bottle in hand; slime ball and ceramic cream finish the chain that
		// petrifies the block.
		useOn(p, new ItemStack(Items.HONEY_BOTTLE), pos, UP);
		assertTrue(p.getMainHandItem().is(Items.GLASS_BOTTLE));
		useOn(p, new ItemStack(Items.SLIME_BALL), pos, UP);
		useOn(p, st("ceramic_cream", 1), pos, UP);
		assertTrue(at(pos).is(b("petrified_steel_block")));
		set(copper, Blocks.COPPER_BLOCK);
		var reagent = st("oxidizer_reagent", 2);
		useOn(p, reagent, copper, UP);
		useOn(p, reagent, copper, UP);
		// A product of 1 means a reagent mark of 1 with one reagent left, so the second use on the
		// same copper consumes nothing.
		assertEquals(1, WorldState.get(level()).get("reagent", copper, 0) * reagent.getCount());
		put(cauldron, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		// Steel scraps in a full water cauldron lower it by one level and give rusty powder.
		useOn(p, st("steel_scraps", 1), cauldron, UP);
		assertEquals(2, at(cauldron).getValue(LayeredCauldronBlock.LEVEL));
		assertTrue(p.getInventory().contains(st("rusty_powder", 1)));
	}
}
