/*
 * Lets other code call the bamboo stalk block's growBamboo method through an interface cast,
 * passing the state, level, position, random source and age directly.
 */
package dev.jalrevan.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BambooStalkBlock.class)
public interface BambooStalkAccessor {
    @Invoker("growBamboo")
    void cq$growBamboo(BlockState state, Level level, BlockPos pos, RandomSource random, int age);
}
