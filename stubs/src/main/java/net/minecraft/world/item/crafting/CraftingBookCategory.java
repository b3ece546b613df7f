// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingBookCategory: only what the mod uses.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING("building"), REDSTONE("redstone"), EQUIPMENT("equipment"), MISC("misc");

    private final String name;

    CraftingBookCategory(String name) { this.name = name; }

}
