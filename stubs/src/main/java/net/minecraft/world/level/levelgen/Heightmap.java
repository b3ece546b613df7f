// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap: only what the mod uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        /**
         * Tests isSolid; Minecraft's OCEAN_FLOOR_WG tests that the state blocks motion.
         */
        OCEAN_FLOOR_WG(BlockState::isSolid);

        public static final Codec<Types> CODEC = Codec.STRING.xmap(Types::valueOf, Types::name);
        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
