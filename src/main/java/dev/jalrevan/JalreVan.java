/*
 * Mod entry point that registers all content and wires the server-side event handlers.
 * registerContent fills the name-keyed ITEMS and BLOCKS maps, and later code looks content up by
 * name through item and block. Because those lookups read the maps, anything registered by name
 * must come before whatever looks it up. onInitialize runs content registration first, then
 * migration, interaction, break and tick handlers. The creative tab lists ITEMS in insertion
 * order.
 */
package dev.jalrevan;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

/** Registers the mod's items, blocks, effect, creative tab and event handlers. */
public final class JalreVan implements ModInitializer {
    public static final String MOD_ID = "jalrevan";
    /** Dye colors used for the dyed bindle variants and the colored hardened concrete blocks. */
    private static final List<DyeColor> CONTENT_COLORS = List.of(DyeColor.WHITE, DyeColor.ORANGE,
            DyeColor.MAGENTA, DyeColor.LIGHT_BLUE, DyeColor.YELLOW, DyeColor.LIME, DyeColor.PINK, DyeColor.GRAY,
            DyeColor.LIGHT_GRAY, DyeColor.CYAN, DyeColor.PURPLE, DyeColor.BLUE, DyeColor.BROWN, DyeColor.GREEN,
            DyeColor.RED, DyeColor.BLACK);
    /**
     * Insertion-ordered so that the creative tab shows items in the order they were registered.
     */
    public static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    /**
     * Holds only blocks registered under this mod's name; lookups of unknown names return null.
     */
    public static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    /**
     * Stays null until registerContent runs.
     */
    public static Holder<MobEffect> MOISTURE_SUCK;

    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MOD_ID, path); }
    public static Item item(String name) { return ITEMS.get(name); }
    public static Block block(String name) { return BLOCKS.get(name); }
    public static boolean is(ItemStack stack, String name) { return stack.is(item(name)); }
    /**
     * Gives each item its registry key up front, which item properties need before construction.
     */
    public static Item.Properties props(String name) { return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name))); }
    public static BlockBehaviour.Properties bp(String name) {
        // Every block starts at hardness 2 and resistance 6 and then passes through
        // MaterialProfiles.apply by name. Strength calls made later on the returned properties
        // override these values.
        return MaterialProfiles.apply(name, BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(name))).strength(2.0f, 6.0f));
    }

    static void addItem(String name, Item.Properties properties) {
        ITEMS.put(name, Registry.register(BuiltInRegistries.ITEM, id(name), new Item(properties)));
    }
    static void addBlock(String name, Block block) {
        BLOCKS.put(name, Registry.register(BuiltInRegistries.BLOCK, id(name), block));
        // Each block also gets a block item under the same id, named from the block's description.
        ITEMS.put(name, Registry.register(BuiltInRegistries.ITEM, id(name), new BlockItem(block, props(name).useBlockDescriptionPrefix())));
    }

    /**
     * Order matters here. Sounds must exist before blocks use CQSounds, and slag must be
     * registered before strengthizer because item("slag") is read for the craft remainder.
     */
    static void registerContent() {
        CQSounds.register();
        AgateParticles.register();
        MOISTURE_SUCK = Registry.registerForHolder(
                BuiltInRegistries.MOB_EFFECT, id("moisture_suck"), new MobEffect(MobEffectCategory.HARMFUL, 0xC9A68C) {});
        addItem("slag", props("slag"));
        for (String name : List.of("limestone_powder", "super_fertilizer", "strengthizer", "glass_shard", "amorphous_impurity", "steel_ingot",
                "derusting_cream", "ceramic_cream", "salt", "oxidizer_reagent", "steel_scraps", "rusty_powder", "verdigris_powder", "copper_nugget", "ancient_seed"))
            addItem(name, name.equals("strengthizer") ? props(name).craftRemainder(item("slag")) : props(name));
        ITEMS.put("bindle", Registry.register(BuiltInRegistries.ITEM, id("bindle"), new BindleItem(props("bindle"))));
        // chiselNames and chiselMaterials are parallel arrays, so the same index must name the
        // same tier in both.
        String[] chiselNames = {"wooden", "stone", "copper", "iron", "golden", "diamond", "netherite"};
        ToolMaterial[] chiselMaterials = {ToolMaterial.WOOD, ToolMaterial.STONE, ToolMaterial.COPPER, ToolMaterial.IRON,
                ToolMaterial.GOLD, ToolMaterial.DIAMOND, ToolMaterial.NETHERITE};
        for (int index = 0; index < chiselNames.length; index++) {
            String name = chiselNames[index] + "_chisel";
            Item.Properties chiselProps = props(name);
            // Only the netherite chisel resists fire.
            if (chiselMaterials[index] == ToolMaterial.NETHERITE) chiselProps.fireResistant();
            ITEMS.put(name, Registry.register(BuiltInRegistries.ITEM, id(name), new ChiselItem(chiselMaterials[index], chiselProps)));
        }
        BindleRecipe.register();
        SculkJawLogic.register();
        EquipmentSlot[] armorSlots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Piece i goes to armorSlots[i], so PIECE_IDS can hold at most four entries or the loop
        // throws.
        for (int piece = 0; piece < ShulkerDisguise.PIECE_IDS.size(); piece++) {
            String name = ShulkerDisguise.PIECE_IDS.get(piece);
            // Each disguise piece is equippable in the armor slot matching its position in the list.
            addItem(name, props(name).stacksTo(1)
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(armorSlots[piece]).setDamageOnHurt(false).build()));
        }
        addItem("shulker_shavings", props("shulker_shavings"));
        addItem("agate_piece", props("agate_piece"));
        addBlock("loose_agate", new LooseAgateBlock(bp("loose_agate").strength(0.6f).sound(CQSounds.LOOSE_AGATE)));
        for (String stone : List.of("limestone", "smooth_limestone", "polished_limestone", "smooth_limestone_bricks", "polished_limestone_bricks", "cracked_limestone_bricks")) {
            addBlock(stone, new Block(bp(stone).requiresCorrectToolForDrops()));
            // The stairs copy the base block's default state, which only works because the base
            // block is registered earlier in the same pass.
            addBlock(stone + "_stairs", new StairBlock(block(stone).defaultBlockState(), bp(stone + "_stairs").requiresCorrectToolForDrops()));
            addBlock(stone + "_slab", new SlabBlock(bp(stone + "_slab").requiresCorrectToolForDrops()));
            addBlock(stone + "_wall", new WallBlock(bp(stone + "_wall").requiresCorrectToolForDrops()));
            // Cracked bricks get no button; every other limestone variant gets one with no
            // collision and strength 0.5.
            if (!stone.startsWith("cracked")) addBlock(stone + "_button", new LimestoneButtonBlock(bp(stone + "_button").noCollision().strength(0.5f)));
        }
        for (String name : List.of("steel_block", "stainless_steel_block", "scraped_steel", "honeyed_steel", "slimed_steel",
                "petrified_steel_block", "slag_block", "hardened_concrete", "sediment_sieve", "sculk_jaw", "pink_salt_block", "salt_crystal", "dense_clay", "air_agent_block", "rope_ladder")) {
            BlockBehaviour.Properties settings = bp(name);
            // These overrides replace the default strength from bp. A hardness of -1 makes
            // petrified steel unbreakable, and IMMOVEABLE stops pistons from moving it.
            if (name.equals("stainless_steel_block")) settings.strength(5.0f, 3_600_000.0f);
            if (name.equals("petrified_steel_block")) settings.strength(-1.0f, 3_600_000.0f).pushReaction(PushReaction.IMMOVEABLE);
            if (name.equals("hardened_concrete")) settings.strength(48.666668f, 7.6f).requiresCorrectToolForDrops();
            if (name.equals("rope_ladder")) settings.noCollision().strength(0.5f).noOcclusion();
            if (name.equals("sediment_sieve")) settings.noOcclusion();
            if (name.equals("sculk_jaw")) settings.noOcclusion().sound(SoundType.SCULK);
            // Four names get dedicated block classes, and every other name falls back to
            // QuarryBlock with its own name.
            addBlock(name, name.equals("sculk_jaw") ? new SculkJawBlock(settings) : name.equals("rope_ladder") ? new RopeLadderBlock(settings)
                    : name.equals("slag_block") ? new SolidSlagBlock(settings.sound(CQSounds.SLAG)) : new QuarryBlock(name, settings));
        }
        ProcessCauldronBlock legacyCauldron = new ProcessCauldronBlock(bp("wet_slag_cauldron").noOcclusion());
        // Both cauldron blocks are registered directly rather than through addBlock, so neither
        // gets a plain block item.
        BLOCKS.put("wet_slag_cauldron", Registry.register(BuiltInRegistries.BLOCK, id("wet_slag_cauldron"), legacyCauldron));
        BLOCKS.put("concrete_cauldron", Registry.register(BuiltInRegistries.BLOCK, id("concrete_cauldron"),
                new ProcessCauldronBlock.LegacyConcrete(bp("concrete_cauldron").noOcclusion())));
        for (String name : List.of("wet_slag_cauldron", "concrete_cauldron")) {
            ProcessCauldronBlock.Content content = name.equals("wet_slag_cauldron")
                    ? ProcessCauldronBlock.Content.WET_SLAG : ProcessCauldronBlock.Content.CONCRETE;
            // Both legacy items wrap the wet slag cauldron block and differ only in the content
            // value they carry.
            ITEMS.put(name, Registry.register(BuiltInRegistries.ITEM, id(name),
                    new ProcessCauldronBlock.LegacyItem(legacyCauldron, content, props(name).useBlockDescriptionPrefix())));
        }
        // All sixteen colored concretes pass "hardened_concrete" to QuarryBlock and copy the plain
        // block's strength and tool rule.
        for (DyeColor c: CONTENT_COLORS) addBlock(c.getName() + "_hardened_concrete", new QuarryBlock("hardened_concrete",
                bp(c.getName() + "_hardened_concrete").strength(48.666668f, 7.6f).requiresCorrectToolForDrops()));
        SlagFluid.register();
        RopeLadderDispensing.register();
        ShulkerDisguiseRecipe.register();
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("content"), FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.jalrevan.content"))
                .icon(() -> new ItemStack(item("bindle")))
                .displayItems((context, output) -> displayItems(output))
                .build());
        Worldgen.register();
    }

    @Override public void onInitialize() {
        registerContent();
        // Runs after registerContent, so that the cauldron blocks and items are already in place.
        ProcessCauldronBlock.registerMigration();
        UseBlockCallback.EVENT.register(Interactions::useBlock);
        UseEntityCallback.EVENT.register(Logistics::interact);
        Logistics.register();
        UseItemCallback.EVENT.register(Interactions::useItem);
        PlayerBlockBreakEvents.BEFORE.register(Harvesting::before);
        PlayerBlockBreakEvents.AFTER.register(Harvesting::after);
        // Runs WorldMechanics once per level at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerLevel level : server.getAllLevels()) WorldMechanics.tick(level);
        });
        Worldgen.registerServerEvents();
    }

    /** Fills the content tab in registration order, skipping legacy cauldron items and adding a dyed bindle
     * for each content color. */
    static void displayItems(CreativeModeTab.Output output) {
        ITEMS.forEach((name, item) -> {
            // Legacy cauldron items are left out of the tab.
            if (item instanceof ProcessCauldronBlock.LegacyItem) return;
            // The copper_nugget entry shows the vanilla copper nugget in the tab in place of the
            // mod's own item.
            output.accept(name.equals("copper_nugget") ? net.minecraft.world.item.Items.COPPER_NUGGET : item);
            // The plain bindle is followed by one bindle per content color, so the tab lists it
            // seventeen times.
            if (name.equals("bindle")) for (DyeColor color : CONTENT_COLORS) {
                ItemStack stack = new ItemStack(item);
                BindleItem.setColor(stack, color);
                output.accept(stack);
            }
        });
    }
}
