// Stand-in for Minecraft's net.minecraft.world.level.block.DropperBlock: only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The real dropper pushes items into a container in front of it; this one only ever uses the
 * default drop.
 */
public class DropperBlock extends DispenserBlock {
    private static final DispenseItemBehavior DISPENSE_BEHAVIOUR = new DefaultDispenseItemBehavior();

    public DropperBlock(Properties properties) { super(properties); }

    @Override protected DispenseItemBehavior getDispenseMethod(Level level, ItemStack stack) { return DISPENSE_BEHAVIOUR; }
}
