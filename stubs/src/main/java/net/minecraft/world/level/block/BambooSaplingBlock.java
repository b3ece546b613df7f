// Stand-in for Minecraft's net.minecraft.world.level.block.BambooSaplingBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BambooLeaves;

public class BambooSaplingBlock extends Block implements BonemealableBlock {
    public BambooSaplingBlock(Properties properties) { super(properties); }

    /**
     * The game checks the block below against the bamboo-plantable block tag; this stub reuses the
     * fixed list in BambooStalkBlock instead.
     */
    @Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return Blocks.BAMBOO.defaultBlockState().canSurvive(level, pos); }
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) { growBamboo(level, pos); }
    protected void growBamboo(Level level, BlockPos pos) {
        level.setBlock(pos.above(), Blocks.BAMBOO.defaultBlockState().setValue(BambooStalkBlock.LEAVES, BambooLeaves.SMALL), UPDATE_ALL);
    }
}
