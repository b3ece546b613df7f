/*
 * Exposes the block-state setter of a block display entity, for code that needs to set the
 * displayed block from outside.
 */
package dev.jalrevan.mixin;

import net.minecraft.world.entity.Display;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invoker for a BlockDisplay's block state setter. */
@Mixin(Display.BlockDisplay.class)
public interface DisplayAccessor {
    @Invoker("setBlockState")
    void cq$block(BlockState state);
}
