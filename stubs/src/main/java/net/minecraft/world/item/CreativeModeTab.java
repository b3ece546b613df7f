// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab: only what the mod uses.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Row row;
    private final int column;
    private final Type type;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private boolean canScroll = true;
    private boolean showTitle = true;
    private boolean alignedRight;
    private ItemStack iconItemStack;
    private Collection<ItemStack> displayItems = List.of();
    private Collection<ItemStack> displayItemsSearchTab = List.of();

    CreativeModeTab(Row row, int column, Type type, Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator generator) {
        this.row = row;
        this.column = column;
        this.type = type;
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = generator;
    }

    public static Builder builder(Row row, int column) { return new Builder(row, column); }

    public Component getDisplayName() { return displayName; }
    public ItemStack getIconItem() { if (iconItemStack == null) iconItemStack = iconGenerator.get(); return iconItemStack; }
    public boolean showTitle() { return showTitle; }
    public boolean canScroll() { return canScroll; }
    public int column() { return column; }
    public Row row() { return row; }
    public boolean isAlignedRight() { return alignedRight; }
    public Type getType() { return type; }
    /**
     * A tab is displayed only when its built contents are non-empty. In Minecraft, a tab is also
     * displayed whenever its type is not CATEGORY, even when it has no items.
     */
    public boolean shouldDisplay() { return !displayItems.isEmpty(); }

    public void buildContents(ItemDisplayParameters parameters) {
        ItemDisplayBuilder output = new ItemDisplayBuilder(this);
        displayItemsGenerator.accept(parameters, output);
        this.displayItems = Collections.unmodifiableList(output.tabContents);
        this.displayItemsSearchTab = Collections.unmodifiableList(output.searchTabContents);
    }

    public Collection<ItemStack> getDisplayItems() { return displayItems; }
    public Collection<ItemStack> getSearchTabDisplayItems() { return displayItemsSearchTab; }
    public boolean contains(ItemStack stack) { return displayItemsSearchTab.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack)); }

    public enum Row { TOP, BOTTOM }

    public enum Type { CATEGORY, INVENTORY, HOTBAR, SEARCH }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {
        public boolean needsUpdate(FeatureFlagSet features, boolean permissions, HolderLookup.Provider provider) {
            return !enabledFeatures.equals(features) || hasPermissions != permissions || holders != provider;
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void accept(ItemLike item, TabVisibility visibility) { accept(new ItemStack(item), visibility); }
        default void accept(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void acceptAll(Collection<ItemStack> stacks, TabVisibility visibility) { stacks.forEach(stack -> accept(stack, visibility)); }
        default void acceptAll(Collection<ItemStack> stacks) { acceptAll(stacks, TabVisibility.PARENT_AND_SEARCH_TABS); }
    }

    static class ItemDisplayBuilder implements Output {
        final List<ItemStack> tabContents = new ArrayList<>();
        final List<ItemStack> searchTabContents = new ArrayList<>();
        private final CreativeModeTab tab;

        ItemDisplayBuilder(CreativeModeTab tab) { this.tab = tab; }

        @Override public void accept(ItemStack stack, TabVisibility visibility) {
            if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            if (tabContents.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack)) && visibility != TabVisibility.SEARCH_TAB_ONLY)
                throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + tab.getDisplayName().getString());
            // Stacks are added whatever features are enabled, and enabledFeatures from the
            // parameters is never consulted. Minecraft's builder skips any item that is not
            // enabled for that FeatureFlagSet.
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) tabContents.add(stack);
            // The search contents are a plain list, so a stack added twice with SEARCH_TAB_ONLY
            // appears twice. Minecraft keeps search contents in a set keyed by item and
            // components, so the stack appears once there.
            if (visibility != TabVisibility.PARENT_TAB_ONLY) searchTabContents.add(stack);
        }
    }

    public static class Builder {
        private static final DisplayItemsGenerator EMPTY_GENERATOR = (parameters, output) -> {};
        private final Row row;
        private final int column;
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = EMPTY_GENERATOR;
        private boolean canScroll = true;
        private boolean showTitle = true;
        private boolean alignedRight;
        private Type type = Type.CATEGORY;

        public Builder(Row row, int column) { this.row = row; this.column = column; }

        public Builder title(Component title) { this.displayName = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.iconGenerator = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; }
        public Builder alignedRight() { this.alignedRight = true; return this; }
        public Builder hideTitle() { this.showTitle = false; return this; }
        public Builder noScrollBar() { this.canScroll = false; return this; }
        protected Builder type(Type type) { this.type = type; return this; }

        public CreativeModeTab build() {
            CreativeModeTab tab = new CreativeModeTab(row, column, type, displayName, iconGenerator, displayItemsGenerator);
            tab.alignedRight = alignedRight;
            tab.showTitle = showTitle;
            tab.canScroll = canScroll;
            return tab;
        }
    }
}
