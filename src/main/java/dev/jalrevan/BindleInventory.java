/*
 * Implements the cursor-and-slot clicks for a bindle: onOther runs when the carried bindle is
 * clicked onto a slot, onMe when another stack or an empty cursor clicks the bindle in a slot.
 * Both load the bindle's container component into a Contents list, change that list, write it back
 * with save only when something moved, play a sound and tell the open menu its slots changed.
 * Items go in at the front and come out from the front, so the first entry is the next one taken
 * out.
 */
package dev.jalrevan;

import java.util.ArrayList;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/** Slot-level bundle interactions for cursor + slot clicks. */
final class BindleInventory {
    private BindleInventory() {
    }

    static boolean onOther(ItemStack bindle, Slot slot, ClickAction action, Player player) {
        Contents contents = new Contents(bindle);

        // Primary click on a filled slot → insert as much of that stack as fits.
        if (action == ClickAction.PRIMARY && slot.hasItem()) {
            // Only what the bindle can hold is taken from the slot; with no room nothing is taken,
            // insert returns 0 and the full sound plays.
            int capacity = contents.capacity(slot.getItem());
            ItemStack stack = capacity == 0
                    ? ItemStack.EMPTY
                    : slot.safeTake(slot.getItem().getCount(), capacity, player);
            int inserted = contents.insert(stack);
            if (inserted > 0) {
                contents.save(bindle);
            }
            insertionSound(player, inserted);
            changed(player);
            return true;
        }

        // Secondary click on an empty slot → pull the top stack out.
        if (action == ClickAction.SECONDARY && !slot.hasItem()) {
            if (!contents.items.isEmpty()) {
                ItemStack first = contents.items.getFirst();
                int before = first.getCount();
                // A copy is offered so the stored stack stays intact until the slot reports what
                // it accepted; the remainder then replaces or removes the first entry. Example:
                // first entry 64 items, slot takes all 64, remainder is empty, so the entry is
                // removed.
                ItemStack remainder = slot.safeInsert(first.copy());
                if (remainder.getCount() < before) {
                    contents.replaceFirst(remainder);
                    contents.save(bindle);
                    sound(player, CQSounds.BINDLE_REMOVE);
                }
            }
            changed(player);
            return true;
        }
        // Any other click combination returns false so the default handling applies.
        return false;
    }

    static boolean onMe(ItemStack bindle, ItemStack carried, Slot slot, ClickAction action,
                        Player player, SlotAccess cursor) {
        // Primary click with a cursor stack → insert as much of the cursor stack as fits.
        if (action == ClickAction.PRIMARY && !carried.isEmpty()) {
            Contents contents = new Contents(bindle);
            // If the slot holding the bindle may not be modified, nothing is inserted and the full
            // sound plays; otherwise insert shrinks the carried stack by what it stored.
            int inserted = slot.allowModification(player) ? contents.insert(carried) : 0;
            if (inserted > 0) contents.save(bindle);
            insertionSound(player, inserted);
            changed(player);
            return true;
        }

        // Secondary click with an empty cursor → pull the top stack into the cursor.
        if (action == ClickAction.SECONDARY && carried.isEmpty()) {
            Contents contents = new Contents(bindle);
            // The first entry is removed only after the cursor accepted its copy; if cursor.set
            // refuses, the bindle is unchanged.
            if (slot.allowModification(player) && !contents.items.isEmpty()
                    && cursor.set(contents.items.getFirst().copy())) {
                contents.replaceFirst(ItemStack.EMPTY);
                contents.save(bindle);
                sound(player, CQSounds.BINDLE_REMOVE);
            }
            changed(player);
            return true;
        }
        return false;
    }

    /**
     * Tells the open menu, if any, that the player's inventory changed, so it picks up the new
     * bindle contents.
     */
    private static void changed(Player player) {
        if (player.containerMenu != null) player.containerMenu.slotsChanged(player.getInventory());
    }

    /**
     * Zero inserted means nothing fitted, which plays the full sound at fixed volume and pitch
     * instead.
     */
    private static void insertionSound(Player player, int inserted) {
        if (inserted > 0) {
            sound(player, CQSounds.BINDLE_INSERT);
        } else {
            player.playSound(CQSounds.BINDLE_FULL, 1.0F, 1.0F);
        }
    }

    private static void sound(Player player, SoundEvent sound) {
        // Pitch is random in the range 0.8 up to 1.2.
        player.playSound(sound, 0.8F, 0.8F + player.level().getRandom().nextFloat() * 0.4F);
    }

    /**
     * Working copy of the bindle's stored stacks, front first; changes reach the item only through
     * save.
     */
    private static final class Contents {
        private final ArrayList<ItemStack> items;

        Contents(ItemStack bindle) {
            ItemContainerContents component = bindle.getOrDefault(DataComponents.CONTAINER,
                    ItemContainerContents.EMPTY);
            items = new ArrayList<>(component.nonEmptyItemCopyStream().toList());
        }

        /**
         * Returns how many of source could be stored: zero for an empty source, for items that may
         * not go inside container items, or when the list already holds more entries than the slot
         * limit.
         */
        int capacity(ItemStack source) {
            if (source.isEmpty() || !source.getItem().canFitInsideContainerItems() || items.size() > Logistics.BINDLE_SLOTS) {
                return 0;
            }
            int maxStack = source.getMaxStackSize();
            // Each free slot holds one full stack, and each stored stack with the same item and
            // components adds its free room. Example with a limit of 9: seven entries, one of them
            // a matching 40 of a 64-stack item, give 2 × 64 + 24 = 152.
            int capacity = (Logistics.BINDLE_SLOTS - items.size()) * maxStack;
            for (ItemStack stored : items) {
                if (ItemStack.isSameItemSameComponents(stored, source)) {
                    capacity += Math.max(0, maxStack - stored.getCount());
                }
            }
            return capacity;
        }

        /**
         * Moves up to capacity(source) items out of source and returns that count; source shrinks
         * by the same amount.
         */
        int insert(ItemStack source) {
            int remaining = Math.min(source.getCount(), capacity(source));
            int inserted = remaining;

            // Top up matching stacks first and move the first one topped up to the front;
            // the rest goes in as new stacks at the front.
            int promoted = -1;
            // Matching stacks are topped up in list order, and the index of the first one that
            // received items is remembered.
            for (int index = 0; index < items.size() && remaining > 0; index++) {
                ItemStack stored = items.get(index);
                if (ItemStack.isSameItemSameComponents(stored, source)) {
                    int move = Math.min(remaining, Math.max(0, stored.getMaxStackSize() - stored.getCount()));
                    if (move > 0) {
                        stored.grow(move);
                        remaining -= move;
                        if (promoted < 0) {
                            promoted = index;
                        }
                    }
                }
            }
            // Index 0 is already the front, so only a later index is moved there.
            if (promoted > 0) {
                items.addFirst(items.remove(promoted));
            }
            // Whatever is left becomes new stacks of at most the item's max size, each pushed to
            // the front. Example: 100 left of a 64-stack item adds 64, then 36, leaving the 36 in
            // front.
            while (remaining > 0) {
                int move = Math.min(remaining, source.getMaxStackSize());
                items.addFirst(source.copyWithCount(move));
                remaining -= move;
            }
            // Source is shrunk once, after every copy was made from it.
            source.shrink(inserted);
            return inserted;
        }

        /**
         * An empty remainder drops the first entry; otherwise a copy of it replaces that entry.
         */
        void replaceFirst(ItemStack remainder) {
            if (remainder.isEmpty()) {
                items.removeFirst();
            } else {
                items.set(0, remainder.copy());
            }
        }

        /**
         * An empty list removes the component instead of storing an empty one.
         */
        void save(ItemStack bindle) {
            if (items.isEmpty()) bindle.remove(DataComponents.CONTAINER);
            else bindle.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        }
    }
}
