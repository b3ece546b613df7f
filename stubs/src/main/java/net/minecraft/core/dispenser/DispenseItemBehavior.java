// Stand-in for Minecraft's net.minecraft.core.dispenser.DispenseItemBehavior: only what the mod uses.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;

public interface DispenseItemBehavior {
    DispenseItemBehavior NOOP = (source, stack) -> stack;
    ItemStack dispense(BlockSource source, ItemStack stack);

    /**
     * Only the water bucket gets a behavior; Minecraft's bootStrap registers behaviors for many
     * more items.
     */
    static void bootStrap() {
        DispenserBlock.registerBehavior(Items.WATER_BUCKET, new DefaultDispenseItemBehavior() {
            @Override protected ItemStack execute(BlockSource source, ItemStack stack) {
                BlockPos target = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
                return ((BucketItem) stack.getItem()).emptyContents(null, source.level(), target, null) ? consumeWithRemainder(source, stack, new ItemStack(Items.BUCKET)) : super.execute(source, stack);
            }
        });
    }
}
