// Stand-in for Minecraft's net.minecraft.world.level.block.WeatheringCopperDoorBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Unlike Minecraft's, this stub overrides no randomTick, and NEXT_BY_BLOCK lists no door.
 */
public class WeatheringCopperDoorBlock extends DoorBlock implements WeatheringCopper {
    private final WeatheringCopper.WeatherState weatherState;

    public WeatheringCopperDoorBlock(BlockSetType type, WeatheringCopper.WeatherState weatherState, Properties properties) { super(type, properties); this.weatherState = weatherState; }

    @Override public WeatheringCopper.WeatherState getAge() { return weatherState; }
}
