// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.HeightmapPlacement: the one placement modifier the mod's data uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public record HeightmapPlacement(Heightmap.Types heightmap) {
    public static final MapCodec<HeightmapPlacement> CODEC = Heightmap.Types.CODEC.fieldOf("heightmap").xmap(HeightmapPlacement::new, HeightmapPlacement::heightmap);

    /**
     * Gives a position even at minimum Y, where Minecraft's modifier gives none.
     */
    public BlockPos getPosition(WorldGenLevel level, BlockPos pos) { return new BlockPos(pos.getX(), level.getHeight(heightmap, pos.getX(), pos.getZ()), pos.getZ()); }
}
