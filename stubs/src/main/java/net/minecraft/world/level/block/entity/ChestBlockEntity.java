// Stand-in for Minecraft's net.minecraft.world.level.block.entity.ChestBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    private final List<ContainerUser> openers = new ArrayList<>();
    private NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }

    @Override public int getContainerSize() { return 27; }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected Component getDefaultName() { return Component.translatable("container.chest"); }
    @Override protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return ChestMenu.threeRows(containerId, inventory, this); }
    /**
     * Records any user; Minecraft skips spectators, and its openers counter also plays open and
     * close sounds and sends the lid block event.
     */
    @Override public void startOpen(ContainerUser user) { if (!remove && !openers.contains(user)) openers.add(user); }
    @Override public void stopOpen(ContainerUser user) { openers.remove(user); }
    public List<ContainerUser> getEntitiesWithContainerOpen() {
        openers.removeIf(user -> user.getLivingEntity() == null || user.getLivingEntity().isRemoved());
        return List.copyOf(openers);
    }
}
