/*
 * Exposes the item-transform setter of an item display entity, so callers can choose the display
 * context.
 */
package dev.jalrevan.mixin;

import net.minecraft.world.entity.Display;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invoker for an ItemDisplay's item transform setter. */
@Mixin(Display.ItemDisplay.class)
public interface ItemDisplayAccessor {
    @Invoker("setItemTransform")
    void cq$context(ItemDisplayContext context);
}
