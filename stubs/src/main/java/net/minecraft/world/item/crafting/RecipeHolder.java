// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeHolder: only what the mod uses.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
    @Override public boolean equals(Object other) { return this == other || other instanceof RecipeHolder<?> holder && id.equals(holder.id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return id.toString(); }
}
