// Stand-in for Minecraft's net.minecraft.world.level.block.entity.CrafterBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class CrafterBlockEntity extends RandomizableContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.withSize(9, ItemStack.EMPTY);

    public CrafterBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CRAFTER, pos, state); }

    @Override public int getContainerSize() { return 9; }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected Component getDefaultName() { return Component.translatable("container.crafter"); }

    /**
     * No slot can be disabled here, unlike Minecraft's crafter, whose disabled slots never accept
     * items.
     */
    @Override public boolean canPlaceItem(int slot, ItemStack stack) {
        ItemStack present = items.get(slot);
        int count = present.getCount();
        if (count >= present.getMaxStackSize() && !present.isEmpty()) return false;
        if (present.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(present, stack)) return false;
        for (int other = 0; other < 9; other++) {
            if (other == slot) continue;
            ItemStack candidate = items.get(other);
            if (candidate.isEmpty() || ItemStack.isSameItemSameComponents(candidate, stack) && candidate.getCount() < count) return false;
        }
        return true;
    }
}
