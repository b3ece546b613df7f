// Stand-in for Minecraft's net.minecraft.world.item.Items: only the vanilla items the mod names (plus a few that jobs place or hold).
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    static { Blocks.AIR.getClass(); }

    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item STONE = registerBlock("stone");
    public static final Item DEEPSLATE = registerBlock("deepslate");
    public static final Item COBBLESTONE = registerBlock("cobblestone");
    public static final Item SMOOTH_STONE = registerBlock("smooth_stone");
    public static final Item GRANITE = registerBlock("granite");
    public static final Item DIORITE = registerBlock("diorite");
    public static final Item ANDESITE = registerBlock("andesite");
    public static final Item TUFF = registerBlock("tuff");
    public static final Item DIRT = registerBlock("dirt");
    public static final Item GRASS_BLOCK = registerBlock("grass_block");
    public static final Item GRAVEL = registerBlock("gravel");
    public static final Item SAND = registerBlock("sand");
    public static final Item RED_SAND = registerBlock("red_sand");
    public static final Item MUD = registerBlock("mud");
    public static final Item GLASS = registerBlock("glass");
    public static final Item WEATHERED_COPPER = registerBlock("weathered_copper");
    public static final Item OXIDIZED_COPPER = registerBlock("oxidized_copper");
    public static final Item SUGAR_CANE = registerBlock("sugar_cane");
    public static final Item CACTUS = registerBlock("cactus");
    public static final Item BAMBOO = registerBlock("bamboo");
    public static final Item KELP = registerBlock("kelp");
    public static final Item CHEST = registerBlock("chest");
    public static final Item TRAPPED_CHEST = registerBlock("trapped_chest");
    public static final Item BARREL = registerBlock("barrel");
    public static final Item HOPPER = registerBlock("hopper");
    public static final Item CAULDRON = registerBlock("cauldron");
    /**
     * The crafting table here is a plain Item, not a BlockItem as in Minecraft, so using it never
     * places a crafting table block.
     */
    public static final Item CRAFTING_TABLE = register("crafting_table", Item::new, new Item.Properties().useBlockDescriptionPrefix());
    public static final Item LODESTONE = registerBlock("lodestone");
    public static final Item FURNACE = registerBlock("furnace");
    public static final Item SMOKER = registerBlock("smoker");
    public static final Item BLAST_FURNACE = registerBlock("blast_furnace");
    public static final Item DISPENSER = registerBlock("dispenser");
    public static final Item DROPPER = registerBlock("dropper");
    public static final Item CRAFTER = registerBlock("crafter");
    public static final Item BREWING_STAND = registerBlock("brewing_stand");
    /**
     * These shulker box items carry no DataComponents.CONTAINER component, unlike Minecraft, which
     * gives each one empty container contents by default.
     */
    public static final Item SHULKER_BOX = registerBlock("shulker_box", new Item.Properties().stacksTo(1));
    public static final Item WHITE_SHULKER_BOX = registerBlock("white_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item ORANGE_SHULKER_BOX = registerBlock("orange_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item MAGENTA_SHULKER_BOX = registerBlock("magenta_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item LIGHT_BLUE_SHULKER_BOX = registerBlock("light_blue_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item YELLOW_SHULKER_BOX = registerBlock("yellow_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item LIME_SHULKER_BOX = registerBlock("lime_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item PINK_SHULKER_BOX = registerBlock("pink_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item GRAY_SHULKER_BOX = registerBlock("gray_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item LIGHT_GRAY_SHULKER_BOX = registerBlock("light_gray_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item CYAN_SHULKER_BOX = registerBlock("cyan_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item PURPLE_SHULKER_BOX = registerBlock("purple_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item BLUE_SHULKER_BOX = registerBlock("blue_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item BROWN_SHULKER_BOX = registerBlock("brown_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item GREEN_SHULKER_BOX = registerBlock("green_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item RED_SHULKER_BOX = registerBlock("red_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item BLACK_SHULKER_BOX = registerBlock("black_shulker_box", new Item.Properties().stacksTo(1));
    public static final Item IRON_CHAIN = registerBlock("iron_chain");
    /**
     * These banners get no DataComponents.BANNER_PATTERNS component, unlike Minecraft, which gives
     * each banner item an empty pattern layer list.
     */
    public static final Item WHITE_BANNER = registerBanner("white");
    public static final Item ORANGE_BANNER = registerBanner("orange");
    public static final Item MAGENTA_BANNER = registerBanner("magenta");
    public static final Item LIGHT_BLUE_BANNER = registerBanner("light_blue");
    public static final Item YELLOW_BANNER = registerBanner("yellow");
    public static final Item LIME_BANNER = registerBanner("lime");
    public static final Item PINK_BANNER = registerBanner("pink");
    public static final Item GRAY_BANNER = registerBanner("gray");
    public static final Item LIGHT_GRAY_BANNER = registerBanner("light_gray");
    public static final Item CYAN_BANNER = registerBanner("cyan");
    public static final Item PURPLE_BANNER = registerBanner("purple");
    public static final Item BLUE_BANNER = registerBanner("blue");
    public static final Item BROWN_BANNER = registerBanner("brown");
    public static final Item GREEN_BANNER = registerBanner("green");
    public static final Item RED_BANNER = registerBanner("red");
    public static final Item BLACK_BANNER = registerBanner("black");
    public static final Item STICK = register("stick", Item::new, new Item.Properties());
    public static final Item SLIME_BALL = register("slime_ball", Item::new, new Item.Properties());
    /**
     * This is a plain Item, not BottleItem as in Minecraft, so using it on water fills nothing.
     */
    public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
    public static final Item COPPER_NUGGET = register("copper_nugget", Item::new, new Item.Properties());
    public static final Item IRON_NUGGET = register("iron_nugget", Item::new, new Item.Properties());
    public static final Item GOLD_NUGGET = register("gold_nugget", Item::new, new Item.Properties());
    public static final Item CLAY_BALL = register("clay_ball", Item::new, new Item.Properties());
    public static final Item FLINT = register("flint", Item::new, new Item.Properties());
    public static final Item COAL = register("coal", Item::new, new Item.Properties().component(DataComponents.COOKING_FUEL, 1600));
    public static final Item EMERALD = register("emerald", Item::new, new Item.Properties());
    public static final Item RABBIT_HIDE = register("rabbit_hide", Item::new, new Item.Properties());
    public static final Item LEATHER = register("leather", Item::new, new Item.Properties());
    public static final Item STRING = register("string", Item::new, new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", Item::new, new Item.Properties());
    public static final Item COPPER_INGOT = register("copper_ingot", Item::new, new Item.Properties());
    public static final Item GOLD_INGOT = register("gold_ingot", Item::new, new Item.Properties());
    public static final Item DIAMOND = register("diamond", Item::new, new Item.Properties());
    public static final Item NETHERITE_INGOT = register("netherite_ingot", Item::new, new Item.Properties());
    /**
     * This is a plain Item, not BoneMealItem, so using it on a crop or sapling does nothing here.
     */
    public static final Item BONE_MEAL = register("bone_meal", Item::new, new Item.Properties());
    public static final Item PAPER = register("paper", Item::new, new Item.Properties());
    /**
     * This is a plain Item, not Minecraft's EmptyMapItem, so using it creates no filled map.
     */
    public static final Item MAP = register("map", Item::new, new Item.Properties());
    /**
     * This honey bottle has no food or consumable component, unlike Minecraft's, so it cannot be
     * drunk here.
     */
    public static final Item HONEY_BOTTLE = register("honey_bottle", Item::new, new Item.Properties().craftRemainder(GLASS_BOTTLE).stacksTo(16));
    public static final Item POTION = register("potion", PotionItem::new, new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
    /**
     * Both splash and lingering potions are plain Items here, not Minecraft's throwable potion
     * classes, so using them throws nothing.
     */
    public static final Item SPLASH_POTION = register("splash_potion", Item::new, new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
    public static final Item LINGERING_POTION = register("lingering_potion", Item::new, new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
    public static final Item LEAD = register("lead", LeadItem::new, new Item.Properties());
    /**
     * This is a plain Item with durability only, not ShearsItem, so it has no tool mining rules.
     */
    public static final Item SHEARS = register("shears", Item::new, new Item.Properties().durability(238));
    /**
     * These boats and the minecart are plain Items, unlike Minecraft's BoatItem and MinecartItem,
     * so using them places no entity.
     */
    public static final Item OAK_BOAT = register("oak_boat", Item::new, new Item.Properties().stacksTo(1));
    public static final Item OAK_CHEST_BOAT = register("oak_chest_boat", Item::new, new Item.Properties().stacksTo(1));
    public static final Item MINECART = register("minecart", Item::new, new Item.Properties().stacksTo(1));
    /**
     * This is a plain Item, not BrushItem, so it cannot brush blocks.
     */
    public static final Item BRUSH = register("brush", Item::new, new Item.Properties().durability(64));
    public static final Item COMPASS = register("compass", CompassItem::new, new Item.Properties());
    public static final Item FILLED_MAP = register("filled_map", MapItem::new, new Item.Properties());
    public static final Item BUCKET = register("bucket", p -> new BucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(16));
    /**
     * The sound argument is null here, where Minecraft passes the powder snow bucket empty sound.
     */
    public static final Item POWDER_SNOW_BUCKET = register("powder_snow_bucket", p -> new SolidBucketItem(Blocks.POWDER_SNOW, null, p), new Item.Properties().stacksTo(1));
    public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.WOOD, 1.0F, -2.8F));
    public static final Item WOODEN_HOE = register("wooden_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.WOOD, -0.0F, -3.0F));
    public static final Item STONE_PICKAXE = register("stone_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.STONE, 1.0F, -2.8F));
    /**
     * The stone, iron, diamond and netherite hoes all get -3.0 attack speed here, where Minecraft
     * uses -2.0, -1.0, 0.0 and 0.0.
     */
    public static final Item STONE_HOE = register("stone_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.STONE, -1.0F, -3.0F));
    public static final Item COPPER_PICKAXE = register("copper_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.COPPER, 1.0F, -2.8F));
    public static final Item COPPER_HOE = register("copper_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.COPPER, -1.0F, -3.0F));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.IRON, 1.0F, -2.8F));
    public static final Item IRON_HOE = register("iron_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.IRON, -2.0F, -3.0F));
    public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.GOLD, 1.0F, -2.8F));
    public static final Item GOLDEN_HOE = register("golden_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.GOLD, -0.0F, -3.0F));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1.0F, -2.8F));
    public static final Item DIAMOND_HOE = register("diamond_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.DIAMOND, -3.0F, -3.0F));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", Item::new, new Item.Properties().pickaxe(ToolMaterial.NETHERITE, 1.0F, -2.8F).fireResistant());
    public static final Item NETHERITE_HOE = register("netherite_hoe", Item::new, new Item.Properties().hoe(ToolMaterial.NETHERITE, -4.0F, -3.0F).fireResistant());
    public static final Item WHITE_DYE = register("white_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.WHITE));
    public static final Item ORANGE_DYE = register("orange_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.ORANGE));
    public static final Item MAGENTA_DYE = register("magenta_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.MAGENTA));
    public static final Item LIGHT_BLUE_DYE = register("light_blue_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.LIGHT_BLUE));
    public static final Item YELLOW_DYE = register("yellow_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.YELLOW));
    public static final Item LIME_DYE = register("lime_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.LIME));
    public static final Item PINK_DYE = register("pink_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.PINK));
    public static final Item GRAY_DYE = register("gray_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.GRAY));
    public static final Item LIGHT_GRAY_DYE = register("light_gray_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.LIGHT_GRAY));
    public static final Item CYAN_DYE = register("cyan_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.CYAN));
    public static final Item PURPLE_DYE = register("purple_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.PURPLE));
    public static final Item BLUE_DYE = register("blue_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.BLUE));
    public static final Item BROWN_DYE = register("brown_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.BROWN));
    public static final Item GREEN_DYE = register("green_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.GREEN));
    public static final Item RED_DYE = register("red_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.RED));
    public static final Item BLACK_DYE = register("black_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, DyeColor.BLACK));
    public static final Item BUNDLE = register("bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item WHITE_BUNDLE = register("white_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item ORANGE_BUNDLE = register("orange_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item MAGENTA_BUNDLE = register("magenta_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item LIGHT_BLUE_BUNDLE = register("light_blue_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item YELLOW_BUNDLE = register("yellow_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item LIME_BUNDLE = register("lime_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item PINK_BUNDLE = register("pink_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item GRAY_BUNDLE = register("gray_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item LIGHT_GRAY_BUNDLE = register("light_gray_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item CYAN_BUNDLE = register("cyan_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item PURPLE_BUNDLE = register("purple_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item BLUE_BUNDLE = register("blue_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item BROWN_BUNDLE = register("brown_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item GREEN_BUNDLE = register("green_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item RED_BUNDLE = register("red_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
    public static final Item BLACK_BUNDLE = register("black_bundle", BundleItem::new, new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));

    private static ResourceKey<Item> key(String name) { return ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)); }

    public static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, key(name), factory.apply(properties.setId(key(name))));
    }

    private static Block block(String name) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(name));
        if (block == null || block == Blocks.AIR) throw new IllegalStateException("Items: block minecraft:" + name + " is not registered");
        return block;
    }

    private static Item registerBlock(String name) { return registerBlock(name, new Item.Properties()); }

    private static Item registerBlock(String name, Item.Properties properties) {
        return register(name, p -> new BlockItem(block(name), p), properties.useBlockDescriptionPrefix());
    }

    private static Item registerBanner(String color) {
        return register(color + "_banner", p -> new BannerItem(block(color + "_banner"), block(color + "_wall_banner"), p),
                new Item.Properties().stacksTo(16).useBlockDescriptionPrefix());
    }
}
