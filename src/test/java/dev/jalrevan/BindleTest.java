/*
 * Exercises the bindle item end to end on the shared test level: bar and tooltip rendering,
 * inventory clicks, slowness, drop pickup, the villager upgrade, deposits into blocks and
 * entities, crafting, dyeing and spilling. The helpers build bindles whose CONTAINER component
 * holds the given stacks and read the contents back as an ordered list of counts, so the order of
 * stored stacks is asserted as well as amounts. Each test works at its own x coordinate, about a
 * hundred blocks from the next, so entities, blocks and recorded sounds from other tests stay out
 * of range. Sneaking players stand two blocks south of targets placed on row z = 0.
 */
package dev.jalrevan;

import static dev.jalrevan.TestWorld.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.inventory.ContainerInput.PICKUP;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.equine.Donkey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.entity.vehicle.minecart.MinecartChest;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BindleTest {
	static { server(); }

	/**
	 * With no arguments the CONTAINER component is left unset, which is also the state later tests
	 * expect once a bindle has been emptied.
	 */
	private static ItemStack bindle(ItemStack... stored) {
		var bindle = new ItemStack(JalreVan.item("bindle"));
		if (stored.length > 0) bindle.set(CONTAINER, ItemContainerContents.fromItems(List.of(stored)));
		return bindle;
	}

	/**
	 * Skips empty slots and treats a missing CONTAINER as empty; bindle(stone(64), stone(32))
	 * yields [64, 32].
	 */
	private static List<Integer> counts(ItemStack bindle) {
		return bindle.getOrDefault(CONTAINER, ItemContainerContents.EMPTY).nonEmptyItemCopyStream().map(ItemStack::getCount).toList();
	}

	private static ItemStack stone(int count) { return new ItemStack(STONE, count); }

	/**
	 * filled(9, 64) gives nine stacks of 64 stone; the tests use nine stacks as a full bindle and
	 * ten as one past capacity.
	 */
	private static ItemStack filled(int stacks, int count) {
		ItemStack[] stored = new ItemStack[stacks];
		Arrays.fill(stored, stone(count));
		return bindle(stored);
	}

	/**
	 * Marks a bindle upgraded directly through custom data instead of going through the villager
	 * trade, so upgraded behaviour can be tested on its own.
	 */
	private static void upgrade(ItemStack bindle) { CustomData.update(CUSTOM_DATA, bindle, tag -> tag.putBoolean("jalrevan_upgraded", true)); }

	/**
	 * Matches only recorded sounds within 8 blocks along x of the given column; since each test
	 * sits at its own x far from the others, sounds from other tests on the shared level cannot
	 * match.
	 */
	private static boolean heard(SoundEvent sound, double x) {
		return level().recorded.stream().anyMatch(r -> r.what() == sound && r.pos() instanceof Vec3 pos && Math.abs(pos.x - x) < 8);
	}

	/**
	 * Compares translation contents only, so styling on tooltip lines does not affect the equality
	 * checks.
	 */
	private static ComponentContents tr(String key, Object... args) { return Component.translatable(key, args).getContents(); }
	private static List<Component> tooltip(ItemStack stack) {
		// On the client side the control lines show only while shift is held.
		var client = net.minecraft.client.Minecraft.getInstance();
		if (client != null) client.shiftDown = true;
		// The finally block resets shiftDown even if building the tooltip throws; when there is no
		// client instance the flag is simply not touched.
		try { return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL); } finally { if (client != null) client.shiftDown = false; }
	}

	private static ServerPlayer sneaking(double x, ItemStack held) {
		// Two blocks south of the row z = 0 where spawn and place put their targets.
		var player = player(x + 0.5, 64, 2.5);
		player.setShiftKeyDown(true);
		player.setItemInHand(MAIN_HAND, held);
		return player;
	}

	private static <T extends Entity> T spawn(T entity, double x) {
		entity.setPos(x + 0.5, 64, 0.5);
		level().addFreshEntity(entity);
		return entity;
	}

	/**
	 * Goes through the server's interaction handler, as a client interaction would, rather than
	 * calling the entity directly.
	 */
	private static InteractionResult interact(ServerPlayer player, Entity target) {
		return player.connection.handleInteract(target, MAIN_HAND, Vec3.ZERO);
	}

	/**
	 * The cast only holds where the block at pos has a container block entity.
	 */
	private static Container block(BlockPos pos) { return (Container) level().getBlockEntity(pos); }

	/**
	 * Every placed block sits on row z = 0 in its default state, with neighbours updated.
	 */
	private static BlockPos place(int x, int y, Block block) {
		BlockPos pos = new BlockPos(x, y, 0);
		level().setBlockAndUpdate(pos, block.defaultBlockState());
		return pos;
	}

	@Test
	void barTooltipAndPreview() {
		var bindle = bindle(stone(64), stone(32));
		// Two of nine slots in use give a bar width of 2 out of the full 13, in the normal colour.
		assertEquals(2, bindle.getBarWidth());
		assertEquals(0x76A777, bindle.getBarColor());
		bindle.set(BASE_COLOR, DyeColor.RED);
		upgrade(bindle);
		var lines = tooltip(bindle);
		assertEquals(tr("item.jalrevan.bindle.red"), lines.getFirst().getContents());
		// After the dyed name comes a used-of-total slot line, here 2 of 9; the upgraded line is
		// last of ten.
		assertEquals(tr("tooltip.jalrevan.bindle.storage", 2, 9), lines.get(1).getContents());
		assertEquals(10, lines.size());
		assertEquals(tr("tooltip.jalrevan.bindle.upgraded"), lines.getLast().getContents());

		// Ten single-stone stacks exceed nine slots: the bar goes to the full width 13 in the
		// overflow colour, and the preview shows nine stacks plus one overflow slot.
		var over = filled(10, 1);
		assertEquals(13, over.getBarWidth());
		assertEquals(0xBF7651, over.getBarColor());
		assertEquals(tr("tooltip.jalrevan.bindle.overflow"), tooltip(over).getLast().getContents());
		var preview = (BindleTooltip) over.getTooltipImage().orElseThrow();
		assertEquals(9, preview.contents().nonEmptyItemCopyStream().count());
		assertEquals(1, preview.overflowSlots());
		// Hiding CONTAINER through TOOLTIP_DISPLAY removes the preview image and shortens the text
		// tooltip to 8 lines.
		over.set(TOOLTIP_DISPLAY, new TooltipDisplay(false, new LinkedHashSet<>(List.of(CONTAINER))));
		assertTrue(over.getTooltipImage().isEmpty());
		assertEquals(8, tooltip(over).size());
	}

	@Test
	void menuClicksInsertAndExtract() {
		var player = player(4100.5, 64, 0.5);
		var menu = player.inventoryMenu;
		var inventory = player.getInventory();
		var bindle = bindle(stone(40));
		menu.setCarried(bindle);
		inventory.setItem(9, stone(64));
		// Left-clicking with the carried bindle stores the 64 stone from inventory slot 9 after
		// the 40 already inside.
		menu.clicked(0, 0, PICKUP, player);
		assertEquals(List.of(40, 64), counts(bindle));
		assertTrue(heard(CQSounds.BINDLE_INSERT, 4100));
		// A right click takes out the first stored stack, the 40 stone, into inventory slot 10.
		menu.clicked(1, 1, PICKUP, player);
		assertEquals(40, inventory.getItem(10).getCount());
		assertEquals(List.of(64), counts(bindle));
		menu.setCarried(new ItemStack(DIRT, 10));
		inventory.setItem(11, bindle);
		// Now the bindle sits in the inventory and dirt is carried: a left click stores the 10
		// dirt ahead of the 64 stone, and the right click after it hands the dirt back to the
		// cursor.
		menu.clicked(2, 0, PICKUP, player);
		assertEquals(List.of(10, 64), counts(bindle));
		menu.clicked(2, 1, PICKUP, player);
		assertTrue(menu.getCarried().is(DIRT));
		assertEquals(List.of(64), counts(bindle));
		// A carried bindle that already holds nine full stacks leaves the 40 stone where it is and
		// plays the full sound.
		menu.setCarried(filled(9, 64));
		menu.clicked(1, 0, PICKUP, player);
		assertEquals(40, inventory.getItem(10).getCount());
		assertTrue(heard(CQSounds.BINDLE_FULL, 4100));
	}

	@Test
	void fullBindleSlowsUnlessUpgraded() {
		ServerPlayer player = player(4200.5, 64, 0.5), upgraded = player(4210.5, 64, 0.5);
		player.setItemInHand(OFF_HAND, filled(9, 64));
		upgraded.setItemInHand(OFF_HAND, filled(9, 64));
		upgrade(upgraded.getOffhandItem());
		// Both players hold the same nine full stacks, so only the upgrade flag differs; one tick
		// is enough for slowness to appear.
		server().runTicks(1);
		assertTrue(player.hasEffect(MobEffects.SLOWNESS));
		assertFalse(upgraded.hasEffect(MobEffects.SLOWNESS));
	}

	private static ItemEntity drop(int x, ItemStack stack) {
		place(x, 63, Blocks.STONE);
		return spawn(new ItemEntity(level(), 0, 0, 0, stack), x);
	}

	@Test
	void offhandBindleCollectsDrops() {
		place(4300, 63, Blocks.STONE);
		var player = player(4300.5, 64, 0.5);
		player.setItemInHand(OFF_HAND, bindle());
		// Three drops share one spot: one can be picked up, one has a pickup delay far beyond the
		// four ticks run, and one is reserved for a random other UUID; only the first reaches the
		// offhand bindle.
		ItemEntity loose = drop(4302, stone(5)), delayed = drop(4302, stone(7)), owned = drop(4302, stone(9));
		delayed.setPickUpDelay(32767);
		owned.setTarget(UUID.randomUUID());
		server().runTicks(4);
		assertTrue(loose.isRemoved());
		assertFalse(delayed.isRemoved() || owned.isRemoved());
		assertEquals(List.of(5), counts(player.getOffhandItem()));
	}

	@Test
	void leatherworkerUpgrades() {
		// The cauldron beside the villager is the leatherworker's job-site block.
		place(4401, 64, Blocks.CAULDRON);
		var villager = spawn(new Villager(EntityType.VILLAGER, level()), 4400);
		villager.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.LEATHERWORKER), 1));
		var player = player(4400.5, 64, 2.5);
		player.setItemInHand(MAIN_HAND, new ItemStack(EMERALD, 2));
		player.setItemInHand(OFF_HAND, bindle());
		player.getInventory().setItem(5, new ItemStack(RABBIT_HIDE, 3));
		// The upgrade takes one emerald from the main hand and one rabbit hide from inventory slot
		// 5.
		assertEquals(SUCCESS, interact(player, villager));
		assertEquals(1, player.getMainHandItem().getCount());
		assertEquals(2, player.getInventory().getItem(5).getCount());
		assertTrue(Logistics.upgraded(player.getOffhandItem()));
		assertTrue(heard(CQSounds.BINDLE_UPGRADE, 4400));
		// With the bindle now upgraded and materials still left, the second interaction returns
		// PASS.
		assertEquals(PASS, interact(player, villager));
	}

	@Test
	void depositsIntoADoubleChest() {
		var left = new BlockPos(4500, 64, 0);
		var right = left.east();
		var chest = Blocks.CHEST.defaultBlockState();
		level().setBlockAndUpdate(left, chest.setValue(ChestBlock.TYPE, ChestType.LEFT));
		level().setBlockAndUpdate(right, chest.setValue(ChestBlock.TYPE, ChestType.RIGHT));
		// Only the left half is filled, so the 64 stone can only land in the right half's first
		// slot, showing the two halves act as one container even though the click targets the left
		// block.
		for (int i = 0; i < 27; i++) block(left).setItem(i, stone(64));
		var bindle = bindle(stone(64));
		assertEquals(SUCCESS, useOn(sneaking(4500, bindle), bindle, left, UP));
		assertEquals(64, block(right).getItem(0).getCount());
		assertTrue(heard(CQSounds.BINDLE_TRANSFER, 4500));
	}

	@Test
	void lockedChestRefuses() {
		var pos = place(4600, 64, Blocks.CHEST);
		CompoundTag lock = new CompoundTag();
		lock.putString("lock", "key");
		// The lock is loaded as saved block data would be; the bindle carries no matching key, so
		// the deposit fails and both sides keep their contents.
		level().getBlockEntity(pos).loadWithComponents(TagValueInput.create(null, null, lock));
		var bindle = bindle(stone(64));
		assertEquals(FAIL, useOn(sneaking(4600, bindle), bindle, pos, UP));
		assertTrue(block(pos).isEmpty());
		assertEquals(List.of(64), counts(bindle));
	}

	@Test
	void furnaceTakesSmeltablesOnTopFuelAtTheSide() {
		// A cobblestone smelting recipe makes cobblestone count as smeltable, while dirt has no
		// recipe.
		server().getRecipeManager().add(new RecipeHolder<>(Recipe.key(JalreVan.id("test_smelting")),
				new SmeltingRecipe("", CookingBookCategory.MISC, Ingredient.of(COBBLESTONE), stone(1), 0, 200)));
		var pos = place(4700, 64, Blocks.FURNACE);
		var bindle = bindle(new ItemStack(COBBLESTONE, 8), new ItemStack(DIRT, 4));
		var player = sneaking(4700, bindle);
		// Using the top face moves the smeltable cobblestone into input slot 0 and keeps the dirt
		// in the bindle.
		assertEquals(SUCCESS, useOn(player, bindle, pos, UP));
		assertEquals(8, block(pos).getItem(0).getCount());
		assertEquals(List.of(4), counts(bindle));
		// From the side only fuel is accepted; dirt is not fuel, so nothing moves and the result
		// is CONSUME rather than SUCCESS.
		assertEquals(CONSUME, useOn(player, bindle, pos, SOUTH));
		bindle.set(CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(COAL, 2))));
		assertEquals(SUCCESS, useOn(player, bindle, pos, SOUTH));
		assertTrue(block(pos).getItem(1).is(COAL));
	}

	/**
	 * Sneak-interacts with a freshly spawned entity and checks the bindle ends with its CONTAINER
	 * component removed, not just emptied.
	 */
	private static <T extends Entity> T deposit(T target, double x) {
		var bindle = bindle(stone(64));
		assertEquals(SUCCESS, interact(sneaking(x, bindle), spawn(target, x)));
		assertFalse(bindle.has(CONTAINER));
		return target;
	}

	@Test
	void depositsIntoAChestBoat() {
		assertEquals(64, deposit(new ChestBoat(EntityType.OAK_CHEST_BOAT, level(), () -> OAK_CHEST_BOAT), 4800).getItem(0).getCount());
	}

	@Test
	void depositsIntoAChestMinecart() {
		assertEquals(64, deposit(new MinecartChest(EntityType.CHEST_MINECART, level()), 4850).getItem(0).getCount());
	}

	@Test
	void depositsIntoADonkey() {
		var donkey = new Donkey(EntityType.DONKEY, level());
		donkey.setTamed(true);
		// Taming and a chest give the donkey storage to receive the stone.
		donkey.setChest(true);
		assertEquals(64, deposit(donkey, 4900).getSlot(500).get().getCount());
	}

	private static Optional<ItemStack> craft(ItemStack... items) {
		// Lays the items out in a single row, one column each, so the item count sets the grid
		// width.
		var grid = CraftingInput.of(items.length, 1, List.of(items));
		return level().recipeAccess().getRecipeFor(RecipeType.CRAFTING, grid, level()).map(recipe -> recipe.value().assemble(grid));
	}

	@Test
	void craftsFromLeadStickAndBundle() {
		var bundle = new ItemStack(RED_BUNDLE);
		bundle.set(BUNDLE_CONTENTS, new BundleContents(List.of(stone(3))));
		// The bundle's colour becomes the bindle's base colour and model string, and its three
		// stone move into the bindle.
		var crafted = craft(new ItemStack(LEAD), new ItemStack(STICK), bundle).orElseThrow();
		assertEquals(DyeColor.RED, crafted.get(BASE_COLOR));
		assertEquals(List.of("red"), crafted.get(CUSTOM_MODEL_DATA).strings());
		assertEquals(List.of(3), counts(crafted));
		// A fourth ingredient matches no recipe.
		assertTrue(craft(new ItemStack(LEAD), new ItemStack(STICK), bundle, new ItemStack(STICK)).isEmpty());
	}

	@Test
	void dyes() {
		var dyed = craft(bindle(stone(2)), new ItemStack(BLUE_DYE)).orElseThrow();
		assertEquals(DyeColor.BLUE, dyed.get(BASE_COLOR));
		assertEquals(List.of("blue"), dyed.get(CUSTOM_MODEL_DATA).strings());
		assertEquals(List.of(2), counts(dyed));
	}

	@Test
	void destroyedEntitySpills() {
		// drop puts a stone floor under the entity; 10 damage destroys the item entity and its six
		// stored stone spill as one loose stack.
		var drop = drop(5000, bindle(stone(6)));
		drop.hurtServer(level(), level().damageSources().generic(), 10);
		assertEquals(6, level().getEntitiesOfClass(ItemEntity.class, drop.getBoundingBox(), e -> e.getItem().is(STONE)).getFirst().getItem().getCount());
	}

	@Test
	void sneakUseInAirEmpties() {
		var player = sneaking(5100, bindle(stone(64), new ItemStack(DIRT, 3)));
		var bindle = player.getMainHandItem();
		// Sneak-using in the air empties every stored stack into the player's inventory; the 3
		// dirt end up in slot 2.
		assertEquals(SUCCESS, player.gameMode.useItem(player, level(), bindle, MAIN_HAND));
		assertFalse(bindle.has(CONTAINER));
		assertEquals(3, player.getInventory().getItem(2).getCount());
		assertTrue(heard(CQSounds.BINDLE_EMPTY, 5100));
		// Using the now empty bindle again returns CONSUME.
		assertEquals(CONSUME, player.gameMode.useItem(player, level(), bindle, MAIN_HAND));
	}
}
