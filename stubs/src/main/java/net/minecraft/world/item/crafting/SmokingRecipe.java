// Stand-in for Minecraft's net.minecraft.world.item.crafting.SmokingRecipe: only what the mod uses.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmokingRecipe extends AbstractCookingRecipe {
    public SmokingRecipe(String group, CookingBookCategory category, Ingredient input, ItemStack result, float experience, int cookingTime) {
        super(group, category, input, result, experience, cookingTime);
    }

    @Override public RecipeSerializer<SmokingRecipe> getSerializer() { return RecipeSerializer.SMOKING_RECIPE; }
    @Override public RecipeType<SmokingRecipe> getType() { return RecipeType.SMOKING; }
}
