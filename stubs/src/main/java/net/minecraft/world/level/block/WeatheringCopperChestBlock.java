// Stand-in for Minecraft's net.minecraft.world.level.block.WeatheringCopperChestBlock: only what the mod uses.
package net.minecraft.world.level.block;

public class WeatheringCopperChestBlock extends ChestBlock implements WeatheringCopper {
    private final WeatheringCopper.WeatherState weatherState;

    public WeatheringCopperChestBlock(WeatheringCopper.WeatherState weatherState, Properties properties) { super(properties); this.weatherState = weatherState; }

    @Override public WeatheringCopper.WeatherState getAge() { return weatherState; }
}
