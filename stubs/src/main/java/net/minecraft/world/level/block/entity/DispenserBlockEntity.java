// Stand-in for Minecraft's net.minecraft.world.level.block.entity.DispenserBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends RandomizableContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.withSize(9, ItemStack.EMPTY);

    public DispenserBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.DISPENSER, pos, state); }

    @Override public int getContainerSize() { return 9; }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected Component getDefaultName() { return Component.translatable("container.dispenser"); }
    public int getRandomSlot(net.minecraft.util.RandomSource random) {
        int chosen = -1, seen = 1;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty() && random.nextInt(seen++) == 0) chosen = i;
        return chosen;
    }
    /**
     * Only fills the first empty slot with the whole stack; Minecraft also tops up matching
     * stacks, splitting at the stack limit.
     */
    public ItemStack insertItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) { setItem(i, stack); return ItemStack.EMPTY; }
        }
        return stack;
    }
}
