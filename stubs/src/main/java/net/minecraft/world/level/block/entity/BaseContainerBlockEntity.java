// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BaseContainerBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.LockCode;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    private LockCode lockKey = LockCode.NO_LOCK;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected abstract NonNullList<ItemStack> getItems();
    protected abstract Component getDefaultName();
    /**
     * Returns null unless a subclass overrides it, whereas in Minecraft this method is abstract
     * and every container supplies its own menu.
     */
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return null; }

    @Override protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.lockKey = new LockCode(input.getStringOr("lock", ""));
        loadItems(input, getItems());
    }
    @Override protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        if (!lockKey.key().isEmpty()) output.putString("lock", lockKey.key());
        saveItems(output, getItems());
    }
    static void loadItems(ValueInput input, NonNullList<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.EMPTY);
        input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(saved -> {
            for (int i = 0; i < saved.size() && i < items.size(); i++) items.set(i, saved.get(i));
        });
    }
    static void saveItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Writes Items only when some slot holds something, and stores every slot in order, empty
        // ones included; Minecraft writes only non-empty stacks, each tagged with its Slot index.
        if (items.stream().anyMatch(stack -> !stack.isEmpty())) output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), new ArrayList<>(items));
    }

    @Override public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level != null) Containers.dropContents(level, pos, this);
    }
    public boolean canOpen(Player player) { return lockKey.canUnlock(player); }
    public static void sendChestLockedNotifications(Vec3 pos, Player player, Component name) {
        if (player instanceof ServerPlayer serverPlayer) serverPlayer.displayClientMessage(Component.translatable("container.isLocked", name), true);
    }
    /**
     * Always the default name here, since no custom name is read or saved; Minecraft returns a
     * stored CustomName first when one is set.
     */
    @Override public Component getName() { return getDefaultName(); }
    @Override public Component getDisplayName() { return getName(); }
    @Override public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return canOpen(player) ? createMenu(containerId, inventory) : null;
    }

    @Override public boolean isEmpty() { return getItems().stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return getItems().get(slot); }
    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(getItems(), slot, amount);
        if (!removed.isEmpty()) setChanged();
        return removed;
    }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(getItems(), slot); }
    @Override public void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { List<ItemStack> items = getItems(); for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.EMPTY); }
}
