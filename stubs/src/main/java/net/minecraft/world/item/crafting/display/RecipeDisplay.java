// Stand-in for Minecraft's net.minecraft.world.item.crafting.display.RecipeDisplay: only what the mod uses.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
    SlotDisplay result();
    SlotDisplay craftingStation();
}
