// Stand-in for Minecraft's net.minecraft.tags.ItemTags: only what the mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private ItemTags() {}
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> LOGS = create("logs");
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> WOOL = create("wool");
    public static final TagKey<Item> BUNDLES = create("bundles");
    public static final TagKey<Item> SHULKER_BOXES = create("shulker_boxes");
    public static final TagKey<Item> BOATS = create("boats");
    public static final TagKey<Item> CHEST_BOATS = create("chest_boats");
    public static final TagKey<Item> SAPLINGS = create("saplings");
    public static final TagKey<Item> COALS = create("coals");
    public static final TagKey<Item> LEAVES = create("leaves");
    public static final TagKey<Item> FLOWERS = create("flowers");
    public static final TagKey<Item> DYEABLE = create("dyeable");
    public static final TagKey<Item> HEAD_ARMOR = create("head_armor");
    public static final TagKey<Item> CHEST_ARMOR = create("chest_armor");
    public static final TagKey<Item> LEG_ARMOR = create("leg_armor");
    public static final TagKey<Item> FOOT_ARMOR = create("foot_armor");

    public static TagKey<Item> create(String name) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)); }
}
