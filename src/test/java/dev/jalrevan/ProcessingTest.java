/*
 * Exercises the mod's processing content on the shared server: the sediment sieve, super
 * fertilizer, the process cauldron's wet slag and concrete cycle, slag movement factors, the wet
 * slag fluid and bucket, and glass shards in a furnace. Each test works at its own x from 8000
 * upward so that block changes stay apart. Tests place blocks and use items through statically
 * imported helpers, then advance the server with runTicks. The level's recorded list is checked
 * for sounds and particles.
 */
package dev.jalrevan;

import static dev.jalrevan.BlockToolsTest.*;
import static dev.jalrevan.ProcessCauldronBlock.*;
import static dev.jalrevan.ProcessCauldronBlock.Content.*;
import static dev.jalrevan.TestWorld.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import org.junit.jupiter.api.Test;

class ProcessingTest {
	/**
	 * Spawns a zombie at (x, y, 0.5) in the shared level; the slag tests use it as a body to move.
	 */
	static Zombie zombie(double x, double y) {
		var z = new Zombie(EntityType.ZOMBIE, level());
		z.setPos(x, y, 0.5);
		level().addFreshEntity(z);
		return z;
	}

	@Test void sieveSiftsAndHasItsShapes() {
		var sieve = pos(8000, 80, 0);
		set(sieve, b("sediment_sieve"));
		var p = player(8000.5, 81, 2.5);
		var brush = new ItemStack(Items.BRUSH);
		// The four media are cycled by i % 4, so 16 brush uses sift each medium four times.
		Block[] media = {Blocks.GRAVEL, Blocks.DIRT, Blocks.MUD, b("dense_clay")};
		for (int i = 0; i < 16; i++) {
			set(sieve.above(), media[i % 4]);
			useOn(p, brush, sieve, UP);
		}
		// The last medium placed must be consumed by the final brush use, leaving air above the
		// sieve.
		assertTrue(at(sieve.above()).isAir());
		assertTrue(drops(sieve, Items.COPPER_NUGGET) > 0);
		// The salt crystal is expected to be a 10 by 14 by 10 box, inset 3 pixels on each
		// horizontal side.
		assertEquals(Block.box(3, 0, 3, 13, 14, 13).bounds(), b("salt_crystal").defaultBlockState().getShape(level(), sieve).bounds());
		assertTrue(at(sieve).getShape(level(), sieve).toAabbs().size() > 1);
	}

	@Test void fertilizerRipensCropsOnceAndGrowsPlantsFiveHigh() {
		var crop = pos(8010, 80, 0);
		set(crop.below(), Blocks.FARMLAND);
		set(crop, Blocks.WHEAT);
		var fertilizer = st("super_fertilizer", 2);
		useOn(player(8010.5, 81, 2.5), fertilizer, crop, UP);
		// The second use on the same, already ripe crop must not consume anything, so the count
		// goes from 2 to 1 only.
		useOn(player(8010.5, 81, 2.5), fertilizer, crop, UP);
		assertTrue(at(crop).getValue(CropBlock.AGE) == 7 && fertilizer.getCount() == 1);
		for (Object o : new Object[] {CQSounds.FERTILIZE, ParticleTypes.HAPPY_VILLAGER}) assertTrue(level().recorded.stream().anyMatch(r -> r.what() == o));
		// Builds a column at x 8020 with stone at y 69 and water from y 70 to 78, so the kelp
		// planted there is underwater.
		for (int y = -1; y < 9; y++) set(pos(8020, 70 + y, 0), y < 0 ? Blocks.STONE : Blocks.WATER);
		Block[] plants = {Blocks.KELP, Blocks.WEEPING_VINES, Blocks.BAMBOO, Blocks.SUGAR_CANE}, grounds = {Blocks.STONE, Blocks.STONE, Blocks.DIRT, Blocks.SAND};
		for (int i = 0; i < 4; i++) {
			// Plant i sits at x 8020, 8022, 8024 or 8026. Weeping vines (i == 1) hang from y 90
			// and grow down; the others sit at y 70 and grow up.
			BlockPos at = pos(8020 + 2 * i, i == 1 ? 90 : 70, 0);
			Direction growth = i == 1 ? DOWN : UP;
			set(at.relative(growth, -1), grounds[i]);
			set(at, plants[i]);
			useOn(player(8023.5, 81, 3.5), st("super_fertilizer", 1), at, UP);
			// Growth must reach exactly offset 5 in the growth direction: the block at offset 5 is
			// still the plant, and the block at offset 6 is not.
			assertTrue(at(at.relative(growth, 5)).is(plants[i]) && !at(at.relative(growth, 6)).is(plants[i]));
		}
	}

	@Test void wetSlagCauldronCycle() {
		BlockPos pos = pos(8030, 80, 0), b = pos.east(3);
		var p = player(8030.5, 81, 2.5);
		put(pos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		useOn(p, st("slag_block", 1), pos, UP);
		assertEquals(state(WET_SLAG), at(pos));
		// Scooping puts the filled bucket in the main hand; full keeps that stack for the refill
		// step.
		useOn(p, new ItemStack(Items.BUCKET), pos, UP);
		var full = p.getMainHandItem();
		// A second bucket used on the now empty cauldron must stay an empty bucket.
		useOn(p, new ItemStack(Items.BUCKET), pos, UP);
		assertTrue(at(pos).is(Blocks.CAULDRON) && p.getMainHandItem().is(Items.BUCKET) && JalreVan.is(full, "wet_slag_bucket"));
		// Pouring full back restores WET_SLAG and leaves an empty bucket in hand.
		useOn(p, full, pos, UP);
		assertTrue(at(pos) == state(WET_SLAG) && p.getMainHandItem().is(Items.BUCKET));
		useOn(p, st("amorphous_impurity", 1), pos, UP);
		assertEquals(state(CONCRETE), at(pos));
		// An empty hand collects the finished concrete into the inventory.
		useOn(p, ItemStack.EMPTY, pos, UP);
		assertTrue(at(pos).is(Blocks.CAULDRON) && p.getInventory().contains(st("hardened_concrete", 1)));
		put(b, state(CONCRETE));
		set(b.below(), Blocks.HOPPER);
		// A hopper under a CONCRETE cauldron must pull out the hardened concrete within 20 ticks
		// and leave an empty cauldron.
		server().runTicks(20);
		assertTrue(at(b).is(Blocks.CAULDRON) && JalreVan.is(((HopperBlockEntity) be(b.below())).getItem(0), "hardened_concrete"));
	}

	@Test void legacyCauldronsPlaceAndMigrate() {
		BlockPos floor = pos(8050, 80, 0), old = pos(8200, 80, 200);
		set(floor, Blocks.STONE);
		useOn(player(8050.5, 81, 2.5), st("concrete_cauldron", 1), floor, UP);
		assertEquals(state(CONCRETE), at(floor.above()));
		set(old, b("concrete_cauldron"));
		// Chunk coordinates are block coordinates shifted right by 4. After unloading and dropping
		// the concrete mark, the assertion expects the state to be CONCRETE and the mark to be 1
		// again.
		level().unloadChunk(old.getX() >> 4, old.getZ() >> 4);
		WorldState.get(level()).remove("concrete", old);
		assertTrue(at(old) == state(CONCRETE) && WorldState.get(level()).get("concrete", old, 0) == 1);
	}

	@Test void solidSlagSpeedFactors() {
		var z = new Zombie[3];
		for (int i = 0; i < 3; i++) {
			set(pos(8060 + 3 * i, 80, 0), i == 0 ? Blocks.STONE : b("slag_block"));
			z[i] = zombie(8060.5 + 3 * i, 81);
			z[i].setOnGround(true);
			// zza = 1 gives forward input, so one tick produces movement along z that can be
			// compared.
			z[i].zza = 1;
		}
		var boots = new ItemStack(Items.LEATHER);
		boots.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(SlagMovement.SLIMEY_SPRINTER), 1)));
		z[2].setItemSlot(EquipmentSlot.FEET, boots);
		server().runTicks(1);
		// Expected speed ratios to the baseline are 0.9 on plain slag and 1.4 with Slimey Sprinter
		// level 1, each within 1e-4.
		for (int i = 1; i < 3; i++) assertEquals(i == 1 ? 0.9 : 1.4, z[i].getDeltaMovement().z / z[0].getDeltaMovement().z, 1e-4);
	}

	@Test void wetSlagFluidFlowsDragsAndDispenses() {
		BlockPos floor = pos(8080, 80, 0), d = pos(8090, 81, 0);
		for (int x = -5; x <= 5; x++) set(floor.east(x), Blocks.STONE);
		var p = player(8080.5, 82, 0.5);
		// A pitch of 90 looks straight down, so the bucket targets the stone under the player.
		p.setXRot(90);
		p.setItemInHand(MAIN_HAND, st("wet_slag_bucket", 1));
		p.gameMode.useItem(p, level(), p.getMainHandItem(), MAIN_HAND);
		assertTrue(at(floor.above()).getFluidState().isSource() && p.getMainHandItem().is(Items.BUCKET));
		server().runTicks(80);
		// After 80 ticks the flow reaches three blocks east of the source but not four.
		assertTrue(at(floor.above().east(3)).getFluidState().is(SlagFluid.FLOWING) && at(floor.above().east(4)).isAir());
		Zombie z = zombie(8080.5, 81);
		z.setDeltaMovement(0.5, 0.5, 0);
		server().runTicks(1);
		// A zombie launched at 0.5 up and 0.5 east inside the fluid must keep less than 0.21 and
		// 0.31 of those after one tick.
		assertTrue(z.getDeltaMovement().y < 0.21 && z.getDeltaMovement().x < 0.31);
		// Using the now empty bucket again picks the source back up.
		p.gameMode.useItem(p, level(), p.getMainHandItem(), MAIN_HAND);
		assertTrue(JalreVan.is(p.getMainHandItem(), "wet_slag_bucket") && at(floor.above()).isAir());
		put(d, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, EAST));
		((DispenserBlockEntity) be(d)).setItem(0, st("wet_slag_bucket", 1));
		// Scheduling the dispenser tick directly fires it without redstone power.
		level().scheduleTick(d, Blocks.DISPENSER, 1);
		server().runTicks(1);
		assertTrue(at(d.east()).getFluidState().is(SlagFluid.SOURCE));
	}

	@Test void furnaceEatsGlassShards() {
		BlockPos a = pos(8100, 80, 0), b = a.east(2);
		for (BlockPos pos : new BlockPos[] {a, b}) {
			set(pos, Blocks.FURNACE);
			var furnace = (AbstractFurnaceBlockEntity) be(pos);
			// Furnace a smelts a glass shard; furnace b smelts sand as the control.
			furnace.setItem(0, pos == a ? st("glass_shard", 1) : new ItemStack(Items.SAND));
			furnace.setItem(1, new ItemStack(Items.COAL));
		}
		server().runTicks(220);
		var shard = (AbstractFurnaceBlockEntity) be(a);
		// The shard is consumed without output, while the sand in b has become glass.
		assertTrue(shard.getItem(0).isEmpty() && shard.getItem(2).isEmpty() && ((Container) be(b)).getItem(2).is(Items.GLASS));
	}
}
