// Stand-in for Minecraft's net.minecraft.world.item.crafting.PlacementInfo: only what the mod uses.
package net.minecraft.world.item.crafting;

import java.util.List;

/**
 * Only the ingredients are stored, while Minecraft's class also maps slots to ingredient indexes.
 */
public final class PlacementInfo {
    public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo(List.of());

    private final List<Ingredient> ingredients;

    private PlacementInfo(List<Ingredient> ingredients) { this.ingredients = ingredients; }

    public static PlacementInfo create(Ingredient ingredient) { return new PlacementInfo(List.of(ingredient)); }
    public static PlacementInfo create(List<Ingredient> ingredients) { return new PlacementInfo(List.copyOf(ingredients)); }

}
