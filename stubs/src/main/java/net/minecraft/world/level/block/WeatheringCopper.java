// Stand-in for Minecraft's net.minecraft.world.level.block.WeatheringCopper: only what the mod uses.
package net.minecraft.world.level.block;

import com.google.common.base.Suppliers;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper {
    Supplier<Map<Block, Block>> NEXT_BY_BLOCK = Suppliers.memoize(() -> Map.ofEntries(
            Map.entry(Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER), Map.entry(Blocks.EXPOSED_COPPER, Blocks.WEATHERED_COPPER),
            Map.entry(Blocks.WEATHERED_COPPER, Blocks.OXIDIZED_COPPER), Map.entry(Blocks.COPPER_CHEST, Blocks.EXPOSED_COPPER_CHEST)));

    static Optional<Block> getNext(Block block) { return Optional.ofNullable(NEXT_BY_BLOCK.get().get(block)); }

    WeatherState getAge();
    default Optional<BlockState> getNext(BlockState state) { return getNext(state.getBlock()).map(next -> next.withPropertiesOf(state)); }
    default float getChanceModifier() { return getAge() == WeatherState.UNAFFECTED ? 0.75F : 1.0F; }
    /**
     * Minecraft also checks copper within four blocks, where a less-weathered neighbour stops the
     * change; this stub rolls only 0.05688889 × modifier, Minecraft's odds with no copper nearby.
     */
    default void changeOverTime(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextFloat() < 0.05688889F * getChanceModifier()) getNext(state).ifPresent(next -> level.setBlockAndUpdate(pos, next));
    }

    enum WeatherState implements StringRepresentable {
        UNAFFECTED("unaffected"), EXPOSED("exposed"), WEATHERED("weathered"), OXIDIZED("oxidized");

        private final String name;

        WeatherState(String name) { this.name = name; }

        @Override public String getSerializedName() { return name; }
    }
}
