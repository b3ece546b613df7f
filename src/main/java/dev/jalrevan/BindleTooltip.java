/*
 * Holds a bindle's tooltip data: at most the first nine non-empty stacks plus a total count of
 * occupied slots. snapshot builds it from the full contents. The constructor rejects data where
 * more stacks are shown than allowed or than are counted, and overflowSlots reports the hidden
 * remainder.
 */
package dev.jalrevan;

import java.util.ArrayList;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.ItemContainerContents;

/** A tooltip snapshot of a bindle's first visible items and its total occupied slot count. */
public record BindleTooltip(ItemContainerContents contents, int occupiedSlots) implements TooltipComponent {
    public static final int VISIBLE_SLOTS = 9;

    public BindleTooltip {
        // The count may be at most 256.
        if (contents == null || occupiedSlots < 0 || occupiedSlots > 256) {
            throw new IllegalArgumentException("Invalid bindle tooltip contents");
        }
        long visible = contents.nonEmptyItemCopyStream().count();
        if (visible > VISIBLE_SLOTS || visible > occupiedSlots) {
            throw new IllegalArgumentException("Bindle tooltip exceeds its visible slot count");
        }
    }

    public static BindleTooltip snapshot(ItemContainerContents source) {
        ArrayList<ItemStack> shown = new ArrayList<>(VISIBLE_SLOTS);
        int occupied = 0;
        // Every non-empty slot is counted, but only the first nine are copied; 12 occupied slots
        // give 9 shown and overflowSlots 3.
        for (ItemStackTemplate template : source.nonEmptyItems()) {
            occupied++;
            if (shown.size() < VISIBLE_SLOTS) {
                shown.add(template.create());
            }
        }
        return new BindleTooltip(ItemContainerContents.fromItems(shown), occupied);
    }

    public int overflowSlots() {
        return Math.max(0, occupiedSlots - VISIBLE_SLOTS);
    }
}
