// Stand-in for Minecraft's net.minecraft.world.level.block.WeatheringCopperChestBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class WeatheringCopperChestBlock extends ChestBlock implements WeatheringCopper {
    private final WeatheringCopper.WeatherState weatherState;

    public WeatheringCopperChestBlock(WeatheringCopper.WeatherState weatherState, Properties properties) { super(properties); this.weatherState = weatherState; }

    @Override public WeatheringCopper.WeatherState getAge() { return weatherState; }
    @Override protected boolean isRandomlyTicking(BlockState state) { return WeatheringCopper.getNext(this).isPresent(); }
    @Override protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { changeOverTime(state, level, pos, random); }
}
