/*
 * Handles a sneaking use of a single Bindle on a chest, barrel, hopper, crafter, dispenser,
 * dropper, furnace, smoker, blast furnace or brewing stand, moving the Bindle's stored stacks into
 * that block. use checks the player, the hand, the block and its reach, then gathers the block
 * entities behind it (both halves of a double chest). It unpacks any loot tables and passes one
 * Container to deposit. deposit sends each stored stack through a rule chosen by block kind,
 * writes what is left back onto the Bindle and syncs the open menus. The client only reports
 * success; the transfer runs on a ServerLevel.
 */
package dev.jalrevan;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.CrafterBlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BindleTransfers {
	/**
	 * Caps the total items moved into a brewing stand in one deposit, across all of the Bindle's
	 * stacks, because each stack's budget is this limit minus what earlier stacks moved.
	 */
	private static final int BREWING_TRANSFER_LIMIT = 102;
	private static final int CRAFTER_TRANSFER_LIMIT = 891;

	private BindleTransfers() {}

	/**
	 * Turns a chest's combine result into its halves: two for a double chest, one for a single
	 * chest, none otherwise, and none makes use return FAIL.
	 */
	private static final DoubleBlockCombiner.Combiner<ChestBlockEntity, List<RandomizableContainerBlockEntity>> CHESTS = new DoubleBlockCombiner.Combiner<>() {
		@Override public List<RandomizableContainerBlockEntity> acceptDouble(ChestBlockEntity first, ChestBlockEntity second) {
			return List.of(first, second);
		}

		@Override public List<RandomizableContainerBlockEntity> acceptSingle(ChestBlockEntity single) {
			return List.of(single);
		}

		@Override public List<RandomizableContainerBlockEntity> acceptNone() {
			return List.of();
		}
	};

	public static InteractionResult use(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
		ItemStack bindle = player.getItemInHand(hand);
		// PASS here leaves the click to other handlers when the player is not sneaking or is not
		// holding a Bindle.
		if (!player.isShiftKeyDown() || !(bindle.getItem() instanceof BindleItem)) return InteractionResult.PASS;
		BlockPos pos = hit.getBlockPos();
		if (!level.isInWorldBounds(pos) || !level.hasChunkAt(pos)) return InteractionResult.FAIL;
		BlockState state = level.getBlockState(pos);
		// Blocks outside this list PASS so their normal use still happens.
		if (!state.is(Blocks.CHEST)
			&& !state.is(Blocks.TRAPPED_CHEST)
			&& !state.is(Blocks.BARREL)
			&& !state.is(Blocks.HOPPER)
			&& !state.is(Blocks.CRAFTER)
			&& !state.is(Blocks.DISPENSER)
			&& !state.is(Blocks.DROPPER)
			&& !state.is(Blocks.FURNACE)
			&& !state.is(Blocks.SMOKER)
			&& !state.is(Blocks.BLAST_FURNACE)
			&& !state.is(Blocks.BREWING_STAND)) return InteractionResult.PASS;
		// From here the block is a valid target, so refusals return FAIL instead of PASS; a stack
		// of more than one Bindle is refused.
		if (bindle.getCount() != 1
			|| !player.isAlive()
			|| player.isSpectator()
			|| player.level() != level
			|| !player.isWithinBlockInteractionRange(pos, 0.0)
			|| !accessible(player, level, pos)) return InteractionResult.FAIL;
		if (!level.hasChunksAt(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) return InteractionResult.FAIL;
		RopeLadderBlock ladder = (RopeLadderBlock) JalreVan.block("rope_ladder");
		// When the rope ladder finds an anchored top from the clicked block and face, the click
		// passes on to that interaction and moves nothing.
		if (ladder.findAnchoredTop(level, pos, hit.getDirection()) != null) return InteractionResult.PASS;
		if (level.isClientSide()) return InteractionResult.SUCCESS;
		if (!(level instanceof ServerLevel server)) return InteractionResult.FAIL;

		ItemContainerContents contents = bindle.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		List<ItemStack> supplies = contents.nonEmptyItemCopyStream().toList();
		// An empty Bindle consumes the click without changing anything.
		if (supplies.isEmpty()) return InteractionResult.CONSUME;

		List<? extends BaseContainerBlockEntity> halves;
		if (state.getBlock() instanceof ChestBlock chest) {
			// A double chest needs its connected half to pass the same access checks as the
			// clicked half.
			if (state.getValue(ChestBlock.TYPE) != ChestType.SINGLE
				&& !accessible(player, level, ChestBlock.getConnectedBlockPos(pos, state))) return InteractionResult.FAIL;
			halves = chest.combine(state, level, pos, false).apply(CHESTS);
		} else if (level.getBlockEntity(pos) instanceof BarrelBlockEntity barrel) {
			halves = List.of(barrel);
		} else if (level.getBlockEntity(pos) instanceof HopperBlockEntity hopper) {
			halves = List.of(hopper);
		} else if (level.getBlockEntity(pos) instanceof CrafterBlockEntity crafter) {
			halves = List.of(crafter);
		} else if (level.getBlockEntity(pos) instanceof DispenserBlockEntity dispenser) {
			halves = List.of(dispenser);
		} else if (level.getBlockEntity(pos) instanceof AbstractFurnaceBlockEntity furnace) {
			halves = List.of(furnace);
		} else if (level.getBlockEntity(pos) instanceof BrewingStandBlockEntity brewing) {
			halves = List.of(brewing);
		} else {
			return InteractionResult.FAIL;
		}
		if (halves.isEmpty()) return InteractionResult.FAIL;
		// Every half is checked before any loot is unpacked, so a locked second half leaves the
		// first untouched.
		for (BaseContainerBlockEntity half : halves) {
			if (!accessible(player, level, half.getBlockPos()) || !half.stillValid(player)) return InteractionResult.FAIL;
			if (!half.canOpen(player)) {
				BaseContainerBlockEntity.sendChestLockedNotifications(Vec3.atCenterOf(half.getBlockPos()), player, half.getDisplayName());
				return InteractionResult.FAIL;
			}
		}
		for (BaseContainerBlockEntity half : halves) {
			// Loot tables are rolled before insertion, so generated loot fills the slots first and
			// the deposit fills the room that remains.
			if (half instanceof RandomizableContainerBlockEntity loot) loot.unpackLootTable(player);
		}
		// A double chest becomes one CompoundContainer, so insertion fills the first half before
		// the second.
		Container container = halves.size() == 1
			? halves.getFirst()
			: new CompoundContainer(halves.get(0), halves.get(1));
		// Chests, trapped chests and barrels count as guarded storage, which angers piglins. Only
		// furnaces and brewing stands receive the hit face; every other block gets null.
		return deposit(player, server, pos, bindle, container,
			state.is(Blocks.CHEST) || state.is(Blocks.TRAPPED_CHEST) || state.is(Blocks.BARREL),
			container instanceof AbstractFurnaceBlockEntity || container instanceof BrewingStandBlockEntity
				? hit.getDirection()
				: null);
	}

	/** Pours a Bindle into {@code destination}, treated as guarded storage. */
	static InteractionResult deposit(Player player, ServerLevel server, BlockPos pos, ItemStack bindle, Container destination) {
		// Through this overload and the next the face is null, so a furnace or brewing stand
		// destination takes nothing.
		return deposit(player, server, pos, bindle, destination, true);
	}

	static InteractionResult deposit(Player player, ServerLevel server, BlockPos pos, ItemStack bindle, Container destination,
		boolean guardedStorage) {
		return deposit(player, server, pos, bindle, destination, guardedStorage, null);
	}

	private static InteractionResult deposit(Player player, ServerLevel server, BlockPos pos, ItemStack bindle, Container destination,
		boolean guardedStorage, Direction insertionFace) {
		ItemContainerContents contents = bindle.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		// The stacks are copies, so shrinking them leaves the Bindle alone until its component is
		// rewritten below.
		List<ItemStack> supplies = contents.nonEmptyItemCopyStream().toList();
		ArrayList<ItemStack> remainder = new ArrayList<>();
		int moved = 0;
		for (ItemStack supply : supplies) {
			int before = supply.getCount();
			// The shared budget shrinks per stack: if a first stack puts 3 items into a brewing
			// stand, the next may move at most 102 - 3 = 99.
			ItemStack rest = destination instanceof AbstractFurnaceBlockEntity furnace
				? depositFurnace(server, furnace, supply, insertionFace)
				: destination instanceof BrewingStandBlockEntity brewing
					? depositBrewing(brewing, supply, insertionFace, BREWING_TRANSFER_LIMIT - moved)
					: destination instanceof CrafterBlockEntity crafter
						? depositCrafter(crafter, supply, CRAFTER_TRANSFER_LIMIT - moved)
						: HopperBlockEntity.addItem(null, destination, supply, null);
			// moved counts only items actually taken; a 64-item stack returning 40 adds 24.
			moved += before - rest.getCount();
			if (!rest.isEmpty()) remainder.add(rest);
		}

		// When nothing moved, the Bindle, sound and piglins are left alone and the click is
		// consumed.
		if (moved == 0) return InteractionResult.CONSUME;

		// A fully emptied Bindle loses its container component instead of storing an empty list.
		if (remainder.isEmpty()) bindle.remove(DataComponents.CONTAINER);
		else bindle.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(remainder));
		destination.setChanged();
		player.getInventory().setChanged();
		player.inventoryMenu.broadcastChanges();
		// An open container menu is synced as well, so the change shows up there.
		if (player.containerMenu != player.inventoryMenu) player.containerMenu.broadcastChanges();
		if (guardedStorage) PiglinAi.angerNearbyPiglins(server, player, true);
		InteractionFeedback.play(server, player, pos, CQSounds.BINDLE_TRANSFER, GameEvent.ITEM_INTERACT_FINISH);
		return InteractionResult.SUCCESS;
	}

	/*
	 * Feeds the stand one item at a time through the hit face, stopping at the
	 * budget or the first refused item; nothing goes in from below.
	 */
	private static ItemStack depositBrewing(BrewingStandBlockEntity brewing, ItemStack supply,
		Direction face, int budget) {
		// Hoppers fill stands by face too; the bottom and a missing face take nothing.
		if (face == null || face == Direction.DOWN) return supply;
		while (budget > 0 && !supply.isEmpty()) {
			// Offering single items lets the stand accept part of a stack; the first refusal ends
			// this stack, and the rest returns as remainder.
			ItemStack refused = HopperBlockEntity.addItem(null, brewing, supply.copyWithCount(1), face);
			if (!refused.isEmpty()) break;
			supply.shrink(1);
			budget--;
		}
		return supply;
	}

	/*
	 * Furnace chutes: ingredients only through the top, fuel only through the
	 * side, nothing through the bottom.
	 */
	private static ItemStack depositFurnace(ServerLevel server, AbstractFurnaceBlockEntity furnace,
		ItemStack supply, Direction face) {
		// A null face, from the shorter overloads, or the bottom face refuses the whole stack.
		if (face == null || face == Direction.DOWN) return supply;
		if (face == Direction.UP) {
			// The recipe type follows the furnace kind, so a smoker only takes items with a
			// smoking recipe.
			boolean cooks = furnace instanceof SmokerBlockEntity
				? cooks(server, RecipeType.SMOKING, supply)
				: furnace instanceof BlastFurnaceBlockEntity
					? cooks(server, RecipeType.BLASTING, supply)
					: cooks(server, RecipeType.SMELTING, supply);
			if (!cooks) return supply;
		} else if (!supply.has(DataComponents.COOKING_FUEL)) {
			return supply;
		}
		return HopperBlockEntity.addItem(null, furnace, supply, face);
	}

	/* A stack "cooks" when a recipe of the given type matches it and yields a non-empty result. */
	private static <T extends AbstractCookingRecipe> boolean cooks(ServerLevel server, RecipeType<T> type, ItemStack supply) {
		SingleRecipeInput input = new SingleRecipeInput(supply);
		// A recipe only counts when assembling it for this input gives a non-empty result.
		return server.recipeAccess().getRecipeFor(type, input, server)
			.filter((recipe) -> !recipe.value().assemble(input).isEmpty())
			.isPresent();
	}

	private static ItemStack depositCrafter(CrafterBlockEntity crafter, ItemStack supply, int budget) {
		// The crafter takes items one at a time from CRAFTER_TRANSFER_LIMIT minus what earlier
		// stacks moved, and with no face its own slot rules decide. A budget of zero or less moves
		// nothing.
		while (budget > 0 && !supply.isEmpty()) {
			ItemStack refused = HopperBlockEntity.addItem(null, crafter, supply.copyWithCount(1), null);
			if (!refused.isEmpty()) break;
			supply.shrink(1);
			budget--;
		}
		return supply;
	}

	/*
	 * Whether the block is loaded, inside the world and its border, and one the
	 * player may interact with.
	 */
	private static boolean accessible(Player player, Level level, BlockPos pos) {
		// The player's own mayInteract check runs only on a server level; elsewhere the level
		// checks decide alone.
		return level.isInWorldBounds(pos)
			&& level.hasChunkAt(pos)
			&& level.getWorldBorder().isWithinBounds(pos)
			&& level.mayInteract(player, pos)
			&& (!(level instanceof ServerLevel server) || player.mayInteract(server, pos));
	}
}
