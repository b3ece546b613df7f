// Stand-in for Minecraft's net.minecraft.world.level.block.entity.HopperBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class HopperBlockEntity extends RandomizableContainerBlockEntity implements Hopper {
    private NonNullList<ItemStack> items = NonNullList.withSize(5, ItemStack.EMPTY);
    /**
     * Neither saved nor loaded in this stub; Minecraft stores this value under TransferCooldown.
     */
    private int cooldownTime = -1;
    private long tickedGameTime;
    private Direction facing;

    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.HOPPER, pos, state);
        this.facing = state.getValue(HopperBlock.FACING);
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected Component getDefaultName() { return Component.translatable("container.hopper"); }
    @Override public void setBlockState(BlockState state) { super.setBlockState(state); this.facing = state.getValue(HopperBlock.FACING); }
    @Override public double getLevelX() { return worldPosition.getX() + 0.5; }
    @Override public double getLevelY() { return worldPosition.getY() + 0.5; }
    @Override public double getLevelZ() { return worldPosition.getZ() + 0.5; }
    public void setCooldown(int cooldown) { this.cooldownTime = cooldown; }
    private boolean isOnCooldown() { return cooldownTime > 0; }

    public static void pushItemsTick(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper) {
        hopper.cooldownTime--;
        hopper.tickedGameTime = level.getGameTime();
        if (!hopper.isOnCooldown()) {
            hopper.setCooldown(0);
            tryMoveItems(level, pos, state, hopper);
        }
    }

    private static boolean tryMoveItems(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper) {
        if (level.isClientSide() || hopper.isOnCooldown() || !state.getValue(HopperBlock.ENABLED)) return false;
        boolean changed = false;
        if (!hopper.isEmpty()) changed = ejectItems(level, pos, hopper);
        if (!hopper.inventoryFull()) changed |= suckInItems(level, hopper);
        if (changed) {
            hopper.setCooldown(8);
            setChanged(level, pos, state);
        }
        return changed;
    }

    private static void setChanged(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof BlockEntity blockEntity) blockEntity.setChanged();
    }

    private boolean inventoryFull() {
        for (ItemStack stack : items) if (stack.isEmpty() || stack.getCount() < stack.getMaxStackSize()) return false;
        return true;
    }

    private static boolean ejectItems(Level level, BlockPos pos, HopperBlockEntity hopper) {
        Container target = getContainerAt(level, pos.relative(hopper.facing));
        if (target == null) return false;
        Direction into = hopper.facing.getOpposite();
        for (int slot = 0; slot < hopper.getContainerSize(); slot++) {
            ItemStack stack = hopper.getItem(slot);
            if (stack.isEmpty()) continue;
            int before = stack.getCount();
            ItemStack rest = addItem(hopper, target, hopper.removeItem(slot, 1), into);
            if (rest.isEmpty()) { target.setChanged(); return true; }
            stack.setCount(before);
            if (before == 1) hopper.setItem(slot, stack);
        }
        return false;
    }

    public static boolean suckInItems(Level level, Hopper hopper) {
        BlockPos above = BlockPos.containing(hopper.getLevelX(), hopper.getLevelY() + 1.0, hopper.getLevelZ());
        Container source = getContainerAt(level, above, level.getBlockState(above), hopper.getLevelX(), hopper.getLevelY() + 1.0, hopper.getLevelZ());
        if (source != null) {
            for (int slot : slotsFor(source, Direction.DOWN)) {
                ItemStack stack = source.getItem(slot);
                if (stack.isEmpty() || !canTakeItemFromContainer(hopper, source, stack, slot, Direction.DOWN)) continue;
                ItemStack taken = source.removeItem(slot, 1);
                ItemStack rest = addItem(source, hopper, taken, null);
                if (rest.isEmpty()) { source.setChanged(); return true; }
                stack.grow(1);
                if (source.getItem(slot).isEmpty()) source.setItem(slot, stack);
            }
            return false;
        }
        // With no container above, nothing is picked up; Minecraft instead gathers item entities
        // in and above the hopper unless a full solid block covers it.
        return false;
    }

    private static boolean canTakeItemFromContainer(Container hopper, Container source, ItemStack stack, int slot, Direction face) {
        if (!source.canTakeItem(hopper, slot, stack)) return false;
        return !(source instanceof WorldlyContainer worldly) || worldly.canTakeItemThroughFace(slot, stack, face);
    }

    private static int[] slotsFor(Container container, Direction face) {
        if (container instanceof WorldlyContainer worldly && face != null) return worldly.getSlotsForFace(face);
        int[] slots = new int[container.getContainerSize()];
        for (int i = 0; i < slots.length; i++) slots[i] = i;
        return slots;
    }

    public static boolean addItem(Container container, ItemEntity entity) {
        ItemStack original = entity.getItem().copy();
        ItemStack rest = addItem(null, container, entity.getItem().copy(), null);
        if (rest.isEmpty()) {
            entity.setItem(ItemStack.EMPTY);
            entity.discard();
            return true;
        }
        entity.setItem(rest);
        // Reports a partial pickup as success; Minecraft's hopper returns true only when the
        // entity's whole stack was taken.
        return rest.getCount() != original.getCount();
    }

    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction face) {
        for (int slot : slotsFor(destination, face)) {
            if (stack.isEmpty()) break;
            stack = tryMoveInItem(source, destination, stack, slot, face);
        }
        return stack;
    }

    private static boolean canPlaceItemInContainer(Container container, ItemStack stack, int slot, Direction face) {
        if (!container.canPlaceItem(slot, stack)) return false;
        return !(container instanceof WorldlyContainer worldly) || worldly.canPlaceItemThroughFace(slot, stack, face);
    }

    private static ItemStack tryMoveInItem(Container source, Container destination, ItemStack stack, int slot, Direction face) {
        ItemStack present = destination.getItem(slot);
        if (!canPlaceItemInContainer(destination, stack, slot, face)) return stack;
        boolean moved = false;
        if (present.isEmpty()) {
            destination.setItem(slot, stack);
            stack = ItemStack.EMPTY;
            moved = true;
        } else if (ItemStack.isSameItemSameComponents(present, stack)) {
            int room = Math.min(destination.getMaxStackSize(present), present.getMaxStackSize()) - present.getCount();
            int count = Math.min(stack.getCount(), room);
            if (count > 0) {
                stack.shrink(count);
                present.grow(count);
                moved = true;
            }
        }
        // Only marks the destination changed; Minecraft also gives an empty destination hopper
        // that receives an item a cooldown of 8 ticks, or 7 when a source hopper has not ticked
        // later, which is the one place its tickedGameTime is read.
        if (moved) destination.setChanged();
        return stack;
    }

    public static Container getContainerAt(Level level, BlockPos pos) {
        return getContainerAt(level, pos, level.getBlockState(pos), pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    private static Container getContainerAt(Level level, BlockPos pos, BlockState state, double x, double y, double z) {
        Container container = getBlockContainer(level, pos, state);
        if (container == null) container = getEntityContainer(level, x, y, z);
        return container;
    }

    /**
     * Blocks that supply their own container without a block entity, such as the composter, are
     * not found here, unlike Minecraft.
     */
    private static Container getBlockContainer(Level level, BlockPos pos, BlockState state) {
        Block block = state.getBlock();
        if (state.hasBlockEntity() && level.getBlockEntity(pos) instanceof Container container) {
            if (container instanceof ChestBlockEntity && block instanceof ChestBlock chest) return ChestBlock.getContainer(chest, state, level, pos, true);
            return container;
        }
        return null;
    }

    private static Container getEntityContainer(Level level, double x, double y, double z) {
        List<Entity> found = level.getEntities((Entity) null, new AABB(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5), EntitySelector.CONTAINER_ENTITY_SELECTOR);
        return found.isEmpty() ? null : (Container) found.get(level.getRandom().nextInt(found.size()));
    }
}
