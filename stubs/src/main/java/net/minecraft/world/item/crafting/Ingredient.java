// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: only what the mod uses (a list of items or an item tag).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private static final Codec<Ingredient> SINGLE = Codec.STRING.comapFlatMap(Ingredient::parse, Ingredient::write);
    /**
     * An empty list decodes here to an ingredient that matches nothing, while Minecraft rejects an
     * empty ingredient.
     */
    private static final Codec<Ingredient> LIST = Identifier.CODEC.listOf().comapFlatMap(ids -> {
        List<Item> items = ids.stream().map(BuiltInRegistries.ITEM::getValue).toList();
        return items.contains(null) ? DataResult.error(() -> "Unknown item in " + ids) : DataResult.success(new Ingredient(items, null));
    }, ingredient -> ingredient.items().map(holder -> holder.unwrapKey().orElseThrow().identifier()).toList());
    /**
     * Encoding always goes through SINGLE, so an ingredient with several items is written as its
     * first item alone, where Minecraft writes the whole list.
     */
    public static final Codec<Ingredient> CODEC = Codec.withAlternative(SINGLE, LIST);

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) { this.items = items; this.tag = tag; }

    private static DataResult<Ingredient> parse(String text) {
        if (text.startsWith("#")) return DataResult.success(of(TagKey.create(Registries.ITEM, Identifier.parse(text.substring(1)))));
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(text));
        return item == null ? DataResult.error(() -> "Unknown item " + text) : DataResult.success(of(item));
    }

    private static String write(Ingredient ingredient) {
        return ingredient.tag != null ? "#" + ingredient.tag.location() : String.valueOf(BuiltInRegistries.ITEM.getKey(ingredient.items.getFirst()));
    }

    public static Ingredient of(ItemLike item) { return new Ingredient(List.of(item.asItem()), null); }
    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items)); }
    public static Ingredient of(Stream<? extends ItemLike> items) { return new Ingredient(items.map(ItemLike::asItem).distinct().toList(), null); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    public Stream<Holder<Item>> items() {
        if (tag != null) return StreamSupport.stream(BuiltInRegistries.ITEM.getTagOrEmpty(tag).spliterator(), false);
        return items.stream().map(Item::builtInRegistryHolder);
    }

    public boolean isEmpty() { return tag == null && items.isEmpty(); }

    @Override public boolean test(ItemStack stack) { return !stack.isEmpty() && (tag != null ? stack.is(tag) : items.contains(stack.getItem())); }

    public SlotDisplay display() {
        if (tag != null) return new SlotDisplay.TagSlotDisplay(tag);
        if (items.size() == 1) return new SlotDisplay.ItemSlotDisplay(items.getFirst());
        return new SlotDisplay.Composite(items.stream().map(item -> (SlotDisplay) new SlotDisplay.ItemSlotDisplay(item)).toList());
    }

    @Override public boolean equals(Object other) { return other instanceof Ingredient ingredient && items.equals(ingredient.items) && java.util.Objects.equals(tag, ingredient.tag); }
    @Override public int hashCode() { return items.hashCode() * 31 + java.util.Objects.hashCode(tag); }
    @Override public String toString() { return tag != null ? "Ingredient{#" + tag.location() + "}" : "Ingredient" + items; }
}
