// Stand-in for Minecraft's net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ShulkerBoxBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
    private static final int[] SLOTS = IntStream.range(0, 27).toArray();
    private NonNullList<ItemStack> itemStacks = NonNullList.withSize(27, ItemStack.EMPTY);

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SHULKER_BOX, pos, state); }

    private float progress;
    public net.minecraft.world.item.DyeColor getColor() { return getBlockState().getBlock() instanceof ShulkerBoxBlock box ? box.getColor() : null; }
    public float getProgress(float partialTick) { return progress; }
    /**
     * Lid progress jumps straight to 0 or 1 here and partialTick is ignored, unlike Minecraft,
     * which animates the lid over ticks.
     */
    @Override public boolean triggerEvent(int id, int param) { if (id != 1) return false; progress = param > 0 ? 1 : 0; return true; }
    @Override public int getContainerSize() { return 27; }
    @Override protected NonNullList<ItemStack> getItems() { return itemStacks; }
    @Override protected Component getDefaultName() { return Component.translatable("container.shulkerBox"); }
    @Override protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return ChestMenu.threeRows(containerId, inventory, this); }

    @Override public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
    /**
     * Items are neither loaded nor saved here, unlike Minecraft, which stores the slots with the
     * block entity.
     */
    @Override protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
    }
    @Override protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
    }
    @Override protected void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        builder.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(itemStacks));
    }
    @Override protected void applyImplicitComponents(DataComponentMap components) {
        super.applyImplicitComponents(components);
        ItemContainerContents contents = components.get(DataComponents.CONTAINER);
        if (contents != null) contents.copyInto(itemStacks);
    }

    @Override public int[] getSlotsForFace(Direction side) { return SLOTS; }
    /**
     * Minecraft also refuses items that cannot fit inside container items; only shulker box blocks
     * are refused here.
     */
    @Override public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) { return !(Block.byItem(stack.getItem()) instanceof ShulkerBoxBlock); }
    @Override public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) { return true; }
}
