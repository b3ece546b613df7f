// Stand-in for Minecraft's net.minecraft.world.item.crafting.BlastingRecipe: only what the mod uses.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class BlastingRecipe extends AbstractCookingRecipe {
    public BlastingRecipe(String group, CookingBookCategory category, Ingredient input, ItemStack result, float experience, int cookingTime) {
        super(group, category, input, result, experience, cookingTime);
    }

    @Override public RecipeSerializer<BlastingRecipe> getSerializer() { return RecipeSerializer.BLASTING_RECIPE; }
    @Override public RecipeType<BlastingRecipe> getType() { return RecipeType.BLASTING; }
}
