// Stand-in for Minecraft's net.minecraft.world.item.component.ChargedProjectiles: only what the mod uses.
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class ChargedProjectiles {
    public static final ChargedProjectiles EMPTY = new ChargedProjectiles(List.of());
    public static final Codec<ChargedProjectiles> CODEC = Codec.lazyInitialized(() -> ItemStack.CODEC.listOf().xmap(ChargedProjectiles::of, ChargedProjectiles::getItems));
    private final List<ItemStack> items;
    private ChargedProjectiles(List<ItemStack> items) { this.items = items; }
    public static ChargedProjectiles of(List<ItemStack> items) { return new ChargedProjectiles(items.stream().map(ItemStack::copy).toList()); }
    public List<ItemStack> getItems() { return items.stream().map(ItemStack::copy).toList(); }
    public boolean isEmpty() { return items.isEmpty(); }
}
