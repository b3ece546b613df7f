/*
 * A button with the stone block set type that stays pressed for 20 ticks once pushed.
 */
package dev.jalrevan;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class LimestoneButtonBlock extends ButtonBlock {
    public LimestoneButtonBlock(BlockBehaviour.Properties properties) {
        super(BlockSetType.STONE, 20, properties);
    }
}
