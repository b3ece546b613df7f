// Stand-in for Minecraft's net.minecraft.world.item.ItemStackTemplate: only what the mod uses (an immutable item, count and components).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;

public final class ItemStackTemplate {
    private final ItemStack stack;

    private ItemStackTemplate(ItemStack stack) { this.stack = stack; }

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack in template");
        return new ItemStackTemplate(stack.copy());
    }

    public Holder<Item> item() { return stack.getItemHolder(); }
    public int count() { return stack.getCount(); }
    public ItemStack create() { return stack.copy(); }
    public int getMaxStackSize() { return stack.getMaxStackSize(); }
    public <T> T get(DataComponentType<? extends T> type) { return stack.get(type); }

    @Override public boolean equals(Object other) { return other instanceof ItemStackTemplate template && ItemStack.matches(stack, template.stack); }
    @Override public int hashCode() { return 31 * ItemStack.hashItemAndComponents(stack) + stack.getCount(); }
    @Override public String toString() { return stack.toString(); }
}
