// Stand-in for Minecraft's net.minecraft.world.item.crafting.CustomRecipe: only what the mod uses.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    protected CustomRecipe(CraftingBookCategory category) { this.category = category; }

    @Override public boolean isSpecial() { return true; }
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
    @Override public CraftingBookCategory category() { return category; }
}
