// Stand-in for Minecraft's net.minecraft.world.level.block.BambooStalkBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BambooStalkBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_1;
    public static final EnumProperty<BambooLeaves> LEAVES = BlockStateProperties.BAMBOO_LEAVES;
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE;

    public BambooStalkBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0).setValue(LEAVES, BambooLeaves.NONE).setValue(STAGE, 0));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE, LEAVES, STAGE); }
    /**
     * A fixed list stands in for the game's bamboo-plantable tag, so other dirt and sand kinds in
     * that tag fail here.
     */
    private static boolean isPlantableOn(BlockState state) {
        return state.is(Blocks.BAMBOO) || state.is(Blocks.BAMBOO_SAPLING) || state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT)
                || state.is(Blocks.SAND) || state.is(Blocks.RED_SAND) || state.is(Blocks.GRAVEL) || state.is(Blocks.MUD);
    }
    @Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return isPlantableOn(level.getBlockState(pos.below())); }
    /**
     * The game reads the block below and the one two below to choose leaves and age; this stub
     * reads pos itself and the block just below, one step lower.
     */
    protected void growBamboo(BlockState state, Level level, BlockPos pos, RandomSource random, int height) {
        BlockState below = level.getBlockState(pos.below());
        BambooLeaves leaves = BambooLeaves.NONE;
        if (height >= 1) {
            if (!state.is(Blocks.BAMBOO) || state.getValue(LEAVES) == BambooLeaves.NONE) leaves = BambooLeaves.SMALL;
            else {
                leaves = BambooLeaves.LARGE;
                if (below.is(Blocks.BAMBOO)) {
                    level.setBlock(pos, state.setValue(LEAVES, BambooLeaves.SMALL), UPDATE_ALL);
                    level.setBlock(pos.below(), below.setValue(LEAVES, BambooLeaves.NONE), UPDATE_ALL);
                }
            }
        }
        int age = state.getValue(AGE) != 1 && !below.is(Blocks.BAMBOO) ? 0 : 1;
        int stage = height >= 11 && random.nextFloat() < 0.25F || height == 15 ? 1 : 0;
        level.setBlock(pos.above(), defaultBlockState().setValue(AGE, age).setValue(LEAVES, leaves).setValue(STAGE, stage), UPDATE_ALL);
    }
}
