// Stand-in for Minecraft's net.minecraft.world.item.component.BundleContents: only what the mod uses.
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public final class BundleContents {
    public static final BundleContents EMPTY = new BundleContents(List.of());
    public static final Codec<BundleContents> CODEC = Codec.lazyInitialized(() -> ItemStack.CODEC.listOf().xmap(BundleContents::new, contents -> contents.itemCopies().toList()));

    private final List<ItemStackTemplate> items;

    public BundleContents(List<ItemStack> stacks) { this.items = stacks.stream().filter(s -> !s.isEmpty()).map(ItemStackTemplate::fromNonEmptyStack).toList(); }

    public Stream<ItemStack> itemCopies() { return items.stream().map(ItemStackTemplate::create); }
    public int size() { return items.size(); }
    public boolean isEmpty() { return items.isEmpty(); }

    @Override public boolean equals(Object other) { return other == this || other instanceof BundleContents contents && items.equals(contents.items); }
    @Override public int hashCode() { return items.hashCode(); }
}
