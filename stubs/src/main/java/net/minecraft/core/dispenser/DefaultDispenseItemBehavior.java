// Stand-in for Minecraft's net.minecraft.core.dispenser.DefaultDispenseItemBehavior: only what the mod uses.
package net.minecraft.core.dispenser;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        ItemStack result = execute(source, stack);
        playSound(source);
        playAnimation(source, source.state().getValue(DispenserBlock.FACING));
        return result;
    }
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        ItemStack one = stack.split(1);
        spawnItem(source.level(), one, 6, facing, source.center().add(facing.getStepX() * 0.7, facing.getStepY() * 0.7, facing.getStepZ() * 0.7));
        return stack;
    }
    /**
     * The speed argument is ignored and the item entity gets no motion; Minecraft gives it a
     * velocity along the facing direction with random spread scaled by speed.
     */
    public static void spawnItem(Level level, ItemStack stack, int speed, Direction facing, Position position) {
        ItemEntity entity = new ItemEntity(level, position.x(), position.y() - (facing.getAxis() == Direction.Axis.Y ? 0.125 : 0.15625), position.z(), stack);
        level.addFreshEntity(entity);
    }
    protected void playSound(BlockSource source) { source.level().levelEvent(1000, source.pos(), 0); }
    protected void playAnimation(BlockSource source, Direction facing) { source.level().levelEvent(2000, source.pos(), facing.get3DDataValue()); }
    protected ItemStack consumeWithRemainder(BlockSource source, ItemStack stack, ItemStack remainder) {
        stack.shrink(1);
        if (stack.isEmpty()) return remainder;
        addToInventoryOrDispense(source, remainder);
        return stack;
    }
    private void addToInventoryOrDispense(BlockSource source, ItemStack stack) {
        ItemStack rest = source.blockEntity() != null ? source.blockEntity().insertItem(stack) : stack;
        if (!rest.isEmpty()) spawnItem(source.level(), rest, 6, source.state().getValue(DispenserBlock.FACING), source.center());
    }
}
