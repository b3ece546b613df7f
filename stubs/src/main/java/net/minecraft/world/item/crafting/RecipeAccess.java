// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeAccess: only what the mod uses.
package net.minecraft.world.item.crafting;

public interface RecipeAccess {
}
