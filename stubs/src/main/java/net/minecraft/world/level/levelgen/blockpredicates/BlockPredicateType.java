// Stand-in for Minecraft's net.minecraft.world.level.levelgen.blockpredicates.BlockPredicateType: only what the mod uses.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.mojang.serialization.MapCodec;

public interface BlockPredicateType<P extends BlockPredicate> {
    MapCodec<P> codec();
}
