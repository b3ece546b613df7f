// Stand-in for Minecraft's net.minecraft.world.item.crafting.CookingBookCategory: only what the mod uses.
package net.minecraft.world.item.crafting;

public enum CookingBookCategory {
    FOOD("food"), BLOCKS("blocks"), MISC("misc");

    private final String name;

    CookingBookCategory(String name) { this.name = name; }

    public String getSerializedName() { return name; }

    public static CookingBookCategory byName(String name) {
        for (CookingBookCategory category : values()) if (category.name.equals(name)) return category;
        // Unknown names give MISC; Minecraft's codec rejects them.
        return MISC;
    }
}
