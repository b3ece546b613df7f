/*
 * Defines a full cauldron block whose content, wet slag or concrete, is a block-state property,
 * plus legacy classes that turn older blocks into it. state builds the block registered as
 * wet_slag_cauldron with a given content, and placing a concrete cauldron on the server records
 * its position under the concrete key in WorldState. LegacyConcrete swaps itself for the shared
 * block one tick after placement, and restoreChunk, hooked to chunk loading by registerMigration,
 * swaps remaining legacy blocks in each loaded chunk and records every concrete cauldron again.
 */
package dev.jalrevan;

import java.util.ArrayList;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.chunk.LevelChunk;

public class ProcessCauldronBlock extends AbstractCauldronBlock {
	public enum Content implements StringRepresentable {
		WET_SLAG("wet_slag"),
		CONCRETE("concrete");

		private final String name;

		Content(String name) {
			this.name = name;
		}

		public String getSerializedName() {
			return this.name;
		}
	}

	public static final EnumProperty<Content> CONTENT = EnumProperty.create("content", Content.class);

	public ProcessCauldronBlock(BlockBehaviour.Properties properties) {
		// A fresh dispatcher is passed and no interactions are added to it here.
		super(properties, new CauldronInteraction.Dispatcher());
		this.registerDefaultState(this.stateDefinition.any().setValue(CONTENT, Content.WET_SLAG));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(CONTENT);
	}

	public static BlockState state(Content content) {
		return JalreVan.block("wet_slag_cauldron").defaultBlockState().setValue(CONTENT, content);
	}

	public static boolean contains(BlockState state, Content content) {
		// The instanceof test comes first, so CONTENT is read only from states that have it;
		// LegacyConcrete states also match.
		return state.getBlock() instanceof ProcessCauldronBlock && state.getValue(CONTENT) == content;
	}

	@Override
	public boolean isFull(BlockState state) {
		// Reports full whatever the content.
		return true;
	}

	@Override
	protected double getContentHeight(BlockState state) {
		// The content surface sits at 15/16 of the block height.
		return 0.9375;
	}

	@Override
	protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
		// Comparators read a fixed 3 for either content.
		return 3;
	}

	@Override
	public Item asItem() {
		// Both the item form and the pick-block stack are a plain cauldron.
		return Items.CAULDRON;
	}

	@Override
	protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
		return new ItemStack(Items.CAULDRON);
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
		super.onPlace(state, level, pos, oldState, moved);
		// Only concrete is recorded, with value 1; wet slag placements are not.
		if (level instanceof ServerLevel serverLevel && contains(state, Content.CONCRETE))
			WorldState.get(serverLevel).put("concrete", pos, 1L);
	}

	public static final class LegacyItem extends BlockItem {
		private final Content content;

		public LegacyItem(ProcessCauldronBlock block, Content content, Item.Properties properties) {
			super(block, properties);
			this.content = content;
		}

		@Override
		protected BlockState getPlacementState(BlockPlaceContext context) {
			BlockState state = state(this.content);
			// Null when placement isn't allowed, which makes the placement fail.
			return this.canPlace(context, state) ? state : null;
		}

		/**
		 * The empty body keeps this item out of the block-to-item map, so it does not become the
		 * item of the shared block.
		 */
		@Override
		public void registerBlocks(Map<Block, Item> blocks, Item item) {
		}
	}

	public static final class LegacyConcrete extends ProcessCauldronBlock {
		public LegacyConcrete(BlockBehaviour.Properties properties) {
			super(properties);
			// Concrete as default, so the inherited onPlace records this block too.
			this.registerDefaultState(this.defaultBlockState().setValue(CONTENT, Content.CONCRETE));
		}

		@Override
		protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
			super.onPlace(state, level, pos, oldState, moved);
			if (level instanceof ServerLevel serverLevel)
				serverLevel.scheduleTick(pos, this, 1);
		}

		@Override
		protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
			// Replaces the legacy block with the shared block in the concrete state.
			level.setBlockAndUpdate(pos, state(Content.CONCRETE));
		}
	}

	public static void registerMigration() {
		ServerChunkEvents.CHUNK_LOAD.register((level, chunk, created) -> restoreChunk(level, chunk));
	}

	// Replaces legacy concrete blocks in a loaded chunk and re-registers every concrete cauldron
	static void restoreChunk(ServerLevel level, LevelChunk chunk) {
		// Positions are gathered first and changed afterwards, so the chunk isn't modified while
		// findBlocks scans it.
		ArrayList<BlockPos> positions = new ArrayList<>();
		// immutable() keeps each stored position fixed even if the scan hands over a reused
		// mutable position.
		chunk.findBlocks(state -> contains(state, Content.CONCRETE), (pos, state) -> positions.add(pos.immutable()));
		for (BlockPos pos : positions) {
			// Only legacy blocks are swapped, with side effects skipped; shared-block cauldrons
			// stay as they are.
			if (chunk.getBlockState(pos).getBlock() instanceof LegacyConcrete)
				chunk.setBlockState(pos, state(Content.CONCRETE), Block.UPDATE_SKIP_ALL_SIDEEFFECTS);
			WorldState.get(level).put("concrete", pos, 1L);
		}
	}
}
