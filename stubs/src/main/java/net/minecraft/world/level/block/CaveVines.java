// Stand-in for Minecraft's net.minecraft.world.level.block.CaveVines: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public interface CaveVines {
    BooleanProperty BERRIES = BlockStateProperties.BERRIES;

}
