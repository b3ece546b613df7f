// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: only what the mod uses.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new, air());
    public static final Block STONE = register("stone", Block::new, solid());
    public static final Block ANDESITE = register("andesite", Block::new, solid());
    public static final Block DIORITE = register("diorite", Block::new, solid());
    public static final Block GRANITE = register("granite", Block::new, solid());
    public static final Block SMOOTH_STONE = register("smooth_stone", Block::new, solid());
    public static final Block COBBLESTONE = register("cobblestone", Block::new, solid());
    public static final Block TUFF = register("tuff", Block::new, solid());
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", Block::new, solid());
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", Block::new, solid());
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", Block::new, solid());
    public static final Block CRACKED_DEEPSLATE_BRICKS = register("cracked_deepslate_bricks", Block::new, solid());
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles", Block::new, solid());
    public static final Block CRACKED_DEEPSLATE_TILES = register("cracked_deepslate_tiles", Block::new, solid());
    /**
     * Grass is a plain Block here, with no snowy property and no spreading, unlike the game's
     * grass block.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, solid());
    public static final Block DIRT = register("dirt", Block::new, solid());
    public static final Block MUD = register("mud", Block::new, solid());
    public static final Block ICE = register("ice", Block::new, solid());
    public static final Block FROSTED_ICE = register("frosted_ice", Block::new, solid());
    public static final Block PACKED_ICE = register("packed_ice", Block::new, solid());
    public static final Block BLUE_ICE = register("blue_ice", Block::new, solid());
    public static final Block SNOW_BLOCK = register("snow_block", Block::new, solid());
    public static final Block GLASS = register("glass", Block::new, solid());
    public static final Block TINTED_GLASS = register("tinted_glass", Block::new, solid());
    /**
     * Cactus is a plain solid Block here, with no age, no damage to entities and no inset shape as
     * in the game.
     */
    public static final Block CACTUS = register("cactus", Block::new, solid());
    public static final Block BELL = register("bell", Block::new, solid());
    public static final Block SCULK = register("sculk", Block::new, solid());
    public static final Block LODESTONE = register("lodestone", Block::new, solid());
    public static final Block SPRUCE_PLANKS = register("spruce_planks", Block::new, solid());
    /**
     * This trapdoor is a plain solid Block with no facing, open, half or powered state, unlike the
     * game's trapdoor.
     */
    public static final Block SPRUCE_TRAPDOOR = register("spruce_trapdoor", Block::new, solid());
    public static final Block DEEPSLATE = register("deepslate", RotatedPillarBlock::new, solid());
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new, solid());
    public static final Block SAND = register("sand", p -> new SandBlock(new ColorRGBA(0xFFDBD3A0), p), solid());
    public static final Block RED_SAND = register("red_sand", p -> new SandBlock(new ColorRGBA(0xFFA95821), p), solid());
    public static final Block GRAVEL = register("gravel", p -> new ColoredFallingBlock(new ColorRGBA(0xFF807C7B), p), solid());
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().replaceable().noCollision().noLootTable().liquid().strength(100.0F).pushReaction(PushReaction.DESTROY));
    public static final Block CAVE_AIR = register("cave_air", AirBlock::new, air());
    /**
     * Snow here is a plain collision-free Block with no layers property, unlike the game's layered
     * snow.
     */
    public static final Block SNOW = register("snow", Block::new, plant().replaceable());
    public static final Block SUGAR_CANE = register("sugar_cane", Block::new, plant());
    /**
     * Rail is a plain Block here with no rail shape property.
     */
    public static final Block RAIL = register("rail", Block::new, plant());
    public static final Block COBWEB = register("cobweb", Block::new, plant());
    public static final Block BAMBOO_SAPLING = register("bamboo_sapling", BambooSaplingBlock::new, plant());
    public static final Block BAMBOO = register("bamboo", BambooStalkBlock::new, solid().randomTicks().pushReaction(PushReaction.DESTROY));
    public static final Block PITCHER_CROP = register("pitcher_crop", PitcherCropBlock::new, plant());
    public static final Block WHEAT = register("wheat", CropBlock::new, plant());
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, solid());
    public static final Block KELP = register("kelp", KelpBlock::new, plant());
    public static final Block KELP_PLANT = register("kelp_plant", KelpPlantBlock::new, plant());
    public static final Block CAVE_VINES = register("cave_vines", CaveVinesBlock::new, plant());
    public static final Block CAVE_VINES_PLANT = register("cave_vines_plant", CaveVinesPlantBlock::new, plant());
    public static final Block WEEPING_VINES = register("weeping_vines", WeepingVinesBlock::new, plant());
    public static final Block WEEPING_VINES_PLANT = register("weeping_vines_plant", WeepingVinesPlantBlock::new, plant());
    public static final Block TWISTING_VINES = register("twisting_vines", TwistingVinesBlock::new, plant());
    public static final Block TWISTING_VINES_PLANT = register("twisting_vines_plant", TwistingVinesPlantBlock::new, plant());
    public static final Block CAULDRON = register("cauldron", CauldronBlock::new, solid());
    public static final Block WATER_CAULDRON = register("water_cauldron", p -> new LayeredCauldronBlock(new CauldronInteraction.Dispatcher(), p), solid());
    public static final Block SPRUCE_LOG = register("spruce_log", RotatedPillarBlock::new, solid());
    public static final Block SPRUCE_SLAB = register("spruce_slab", SlabBlock::new, solid());
    public static final Block IRON_CHAIN = register("iron_chain", RotatedPillarBlock::new, solid());
    public static final Block SCULK_SHRIEKER = register("sculk_shrieker", SculkShriekerBlock::new, solid());
    public static final Block CHEST = register("chest", ChestBlock::new, solid());
    public static final Block TRAPPED_CHEST = register("trapped_chest", ChestBlock::new, solid());
    /**
     * Powder snow is a plain Block here, so none of the game's sinking or freezing applies.
     */
    public static final Block POWDER_SNOW = register("powder_snow", Block::new, Properties.of().strength(0.25F));
    public static final Block BARREL = register("barrel", BarrelBlock::new, solid());
    public static final Block HOPPER = register("hopper", HopperBlock::new, solid());
    public static final Block CRAFTER = register("crafter", CrafterBlock::new, solid());
    public static final Block DISPENSER = register("dispenser", DispenserBlock::new, solid());
    public static final Block DROPPER = register("dropper", DropperBlock::new, solid());
    public static final Block FURNACE = register("furnace", FurnaceBlock::new, solid());
    public static final Block SMOKER = register("smoker", SmokerBlock::new, solid());
    public static final Block BLAST_FURNACE = register("blast_furnace", BlastFurnaceBlock::new, solid());
    public static final Block BREWING_STAND = register("brewing_stand", BrewingStandBlock::new, solid());
    public static final Block PISTON = register("piston", p -> new PistonBaseBlock(false, p), solid().pushReaction(PushReaction.BLOCK));
    public static final Block PISTON_HEAD = register("piston_head", PistonHeadBlock::new, solid().noLootTable().pushReaction(PushReaction.BLOCK));
    public static final Block MOVING_PISTON = register("moving_piston", MovingPistonBlock::new, solid().strength(-1.0F).noLootTable().pushReaction(PushReaction.BLOCK));
    public static final Block COPPER_BLOCK = register("copper_block", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.UNAFFECTED, p), solid().randomTicks());
    public static final Block EXPOSED_COPPER = register("exposed_copper", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.EXPOSED, p), solid().randomTicks());
    public static final Block WEATHERED_COPPER = register("weathered_copper", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.WEATHERED, p), solid().randomTicks());
    public static final Block OXIDIZED_COPPER = register("oxidized_copper", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.OXIDIZED, p), solid().randomTicks());
    public static final Block COPPER_CHEST = register("copper_chest", p -> new WeatheringCopperChestBlock(WeatheringCopper.WeatherState.UNAFFECTED, p), solid());
    public static final Block EXPOSED_COPPER_CHEST = register("exposed_copper_chest", p -> new WeatheringCopperChestBlock(WeatheringCopper.WeatherState.EXPOSED, p), solid());
    public static final Block SHULKER_BOX = register("shulker_box", p -> new ShulkerBoxBlock(null, p), solid().pushReaction(PushReaction.DESTROY));

    static {
        for (DyeColor color : DyeColor.values()) {
            register(color.getName() + "_shulker_box", p -> new ShulkerBoxBlock(color, p), solid().pushReaction(PushReaction.DESTROY));
            // Banners here are plain Blocks with no rotation, facing or block entity, unlike the
            // game's banner blocks.
            register(color.getName() + "_banner", Block::new, plant());
            register(color.getName() + "_wall_banner", Block::new, plant());
        }
    }

    /**
     * Every block using solid() gets hardness 1.5 and blast resistance 6 with no sound, map colour
     * or tool rule, so glass, dirt or ice break as slowly as stone here, unlike the game's
     * per-block settings.
     */
    private static Properties solid() { return Properties.of().strength(1.5F, 6.0F); }
    private static Properties plant() { return Properties.of().noCollision().instabreak().pushReaction(PushReaction.DESTROY); }
    private static Properties air() { return Properties.of().air().replaceable().noCollision().noLootTable(); }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
