/*
 * Defines two shapeless recipes. Crafting turns a lead, a stick and a vanilla bundle into a bindle
 * that takes the bundle's colour, contents and custom name. Dyeing recolours a copy of a bindle
 * with a dye. register must run first: it builds one recipe of each kind and registers it as its
 * own serializer through unit codecs. Until then getSerializer returns null.
 */
package dev.jalrevan;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.NormalCraftingRecipe;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

/** A shapeless crafting recipe that copies vanilla bundle storage into a bindle, or dyes a bindle. */
public final class BindleRecipe extends NormalCraftingRecipe {
    /**
     * Both fields are set only by register.
     */
    private static RecipeSerializer<BindleRecipe> craftingSerializer;
    private static RecipeSerializer<BindleRecipe> dyeingSerializer;

    private final boolean dyeing;
    private final List<Ingredient> ingredients;

    private BindleRecipe(boolean dyeing) {
        super(new Recipe.CommonInfo(true),
                new CraftingRecipe.CraftingBookInfo(CraftingBookCategory.EQUIPMENT, "jalrevan:bindle"));
        this.dyeing = dyeing;
        // matches relies on this list size: three ingredients for crafting, two for dyeing.
        this.ingredients = dyeing
                ? List.of(Ingredient.of(JalreVan.item("bindle")),
                        Ingredient.of(BuiltInRegistries.ITEM.stream().filter(item -> item instanceof DyeItem)))
                : List.of(Ingredient.of(Items.LEAD), Ingredient.of(Items.STICK),
                        Ingredient.of(BuiltInRegistries.ITEM.stream().filter(BindleRecipe::isVanillaBundle)));
    }

    private static boolean isVanillaBundle(Item item) {
        // Bundle items registered under any namespace other than minecraft are excluded.
        return item instanceof BundleItem && BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("minecraft");
    }

    public static void register() {
        craftingSerializer = serializer("bindle_crafting", false);
        dyeingSerializer = serializer("bindle_dyeing", true);
    }

    private static RecipeSerializer<BindleRecipe> serializer(String name, boolean dyeing) {
        BindleRecipe recipe = new BindleRecipe(dyeing);
        // Unit codecs decode to this same instance every time, so no recipe data is read or
        // written.
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, JalreVan.id(name),
                new RecipeSerializer<>(MapCodec.unit(recipe), StreamCodec.unit(recipe)));
    }

    @Override
    public RecipeSerializer<BindleRecipe> getSerializer() {
        return dyeing ? dyeingSerializer : craftingSerializer;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        return PlacementInfo.create(ingredients);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The number of non-empty stacks must equal the ingredient count, so for dyeing the grid
        // must hold exactly two items.
        if (input.ingredientCount() != ingredients.size()) return false;
        boolean[] matched = new boolean[ingredients.size()];
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            boolean accepted = false;
            // Each stack claims the first ingredient it fits that is still unclaimed. With equal
            // counts and every stack accepted, each ingredient is claimed exactly once, e.g.
            // bundle, lead and stick in any order.
            for (int index = 0; index < ingredients.size(); index++) {
                if (!matched[index] && ingredients.get(index).test(stack)) {
                    matched[index] = true;
                    accepted = true;
                    break;
                }
            }
            if (!accepted) return false;
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Dyeing takes the first bindle; crafting takes the first vanilla bundle.
        ItemStack source = input.items().stream()
                .filter(stack -> dyeing ? JalreVan.is(stack, "bindle") : isVanillaBundle(stack.getItem()))
                .findFirst().orElse(ItemStack.EMPTY);
        if (source.isEmpty()) return ItemStack.EMPTY;
        ItemStack result;
        if (dyeing) {
            // The copy keeps the bindle's components and only replaces its colour.
            result = source.copyWithCount(1);
            // The colour comes from the first stack that carries a DYE component.
            DyeColor color = input.items().stream().map(stack -> stack.get(DataComponents.DYE))
                    .filter(Objects::nonNull).findFirst().orElse(null);
            if (color == null) return ItemStack.EMPTY;
            BindleItem.setColor(result, color);
        } else {
            result = new ItemStack(JalreVan.item("bindle"));
            BindleItem.setColor(result, BindleItem.bundleColor(source));
            // A bundle without contents yields an empty container.
            result.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(source
                    .getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).itemCopies().toList()));
            if (source.has(DataComponents.CUSTOM_NAME)) {
                result.set(DataComponents.CUSTOM_NAME, source.get(DataComponents.CUSTOM_NAME));
            }
        }
        return result;
    }

    @Override
    public List<RecipeDisplay> display() {
        // Lists the ingredients with a bindle result and the crafting table as the station.
        return List.of(new ShapelessCraftingRecipeDisplay(
                ingredients.stream().map(Ingredient::display).toList(),
                new SlotDisplay.ItemSlotDisplay(JalreVan.item("bindle")),
                new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)));
    }
}
