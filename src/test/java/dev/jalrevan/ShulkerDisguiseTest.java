/*
 * Checks the shulker disguise pieces. Using each of the four pieces equips it in the head, chest,
 * legs or feet slot, in that order. A one-row crafting grid of a piece beside a block item yields
 * one disguise recording the block's default state. The static block starts the shared server
 * before any test runs. recipe looks up a crafting recipe for grids built by grid.
 */
package dev.jalrevan;

import static dev.jalrevan.TestWorld.*;
import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ShulkerDisguiseTest {
	static { server(); }

	private static ItemStack piece(int i) { return new ItemStack(JalreVan.item(ShulkerDisguise.PIECE_IDS.get(i))); }

	private static Optional<RecipeHolder<CraftingRecipe>> recipe(CraftingInput grid) {
		return level().recipeAccess().getRecipeFor(RecipeType.CRAFTING, grid, level());
	}

	/**
	 * Builds a grid items.length wide and one row high, keeping the given order.
	 */
	private static CraftingInput grid(ItemStack... items) { return CraftingInput.of(items.length, 1, List.of(items)); }

	@Test
	void piecesEquipInTheirSlots() {
		var slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
		var player = player(6000.5, 64, 0.5);
		for (int i = 0; i < 4; i++) {
			var held = piece(i);
			player.setItemInHand(InteractionHand.MAIN_HAND, held);
			// Using a piece must consume the action, move it into its slot and leave the main hand
			// empty.
			assertTrue(player.gameMode.useItem(player, level(), held, InteractionHand.MAIN_HAND).consumesAction());
			assertTrue(player.getItemBySlot(slots.get(i)).is(piece(i).getItem()));
			assertTrue(player.getMainHandItem().isEmpty());
		}
	}

	@Test
	void craftingRecordsTheBlockState() {
		var grid = grid(piece(1), new ItemStack(GRANITE, 5));
		var crafted = recipe(grid).orElseThrow().value().assemble(grid);
		// A stack of 5 granite still crafts a single disguise.
		assertEquals(1, crafted.getCount());
		assertEquals(Blocks.GRANITE.defaultBlockState(), ShulkerDisguise.material(crafted));
	}

	@Test
	void blockItemsHoldingContentsAreRefused() {
		var barrel = new ItemStack(BARREL);
		barrel.set(CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(STONE))));
		// A barrel that holds items is refused; the same barrel with its contents cleared to EMPTY
		// matches.
		assertTrue(recipe(grid(piece(0), barrel)).isEmpty());
		barrel.set(CONTAINER, ItemContainerContents.EMPTY);
		assertTrue(recipe(grid(piece(0), barrel)).isPresent());
	}

	@Test
	void powderSnowLeavesABucket() {
		var grid = grid(new ItemStack(POWDER_SNOW_BUCKET), piece(3));
		var recipe = recipe(grid).orElseThrow().value();
		assertEquals(Blocks.POWDER_SNOW.defaultBlockState(), ShulkerDisguise.material(recipe.assemble(grid)));
		// The powder snow bucket's remaining item in slot 0 is an empty bucket.
		assertTrue(recipe.getRemainingItems(grid).get(0).is(BUCKET));
	}
}
