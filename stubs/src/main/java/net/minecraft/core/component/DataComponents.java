// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: only what the mod uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;
import net.minecraft.world.LockCode;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.SeededContainerLoot;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.saveddata.maps.MapId;

public final class DataComponents {
    private DataComponents() {}
    /**
     * The codec comes from a public static CODEC field found by reflection; when the class has no
     * such field or it is not a Codec, codecOf gives null and the type is transient, unlike
     * Minecraft, where each component listed here is persistent.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b.persistent(codecOf(CustomData.class)));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(Codec.intRange(1, 99)));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(Codec.intRange(1, Integer.MAX_VALUE)));
    public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(Codec.intRange(0, Integer.MAX_VALUE)));
    public static final DataComponentType<Unit> UNBREAKABLE = register("unbreakable", b -> b.persistent(Codec.unit(Unit.INSTANCE)));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b.persistent(ComponentSerialization.CODEC));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", b -> b.persistent(ComponentSerialization.CODEC));
    public static final DataComponentType<Identifier> ITEM_MODEL = register("item_model", b -> b.persistent(Identifier.CODEC));
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", b -> b.persistent(codecOf(CustomModelData.class)));
    public static final DataComponentType<TooltipDisplay> TOOLTIP_DISPLAY = register("tooltip_display", b -> b.persistent(codecOf(TooltipDisplay.class)));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", b -> b.persistent(codecOf(ItemEnchantments.class)));
    public static final DataComponentType<Tool> TOOL = register("tool", b -> b.persistent(codecOf(Tool.class)));
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", b -> b.persistent(codecOf(Equippable.class)));
    public static final DataComponentType<MapId> MAP_ID = register("map_id", b -> b.persistent(codecOf(MapId.class)));
    public static final DataComponentType<ChargedProjectiles> CHARGED_PROJECTILES = register("charged_projectiles", b -> b.persistent(codecOf(ChargedProjectiles.class)));
    public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents", b -> b.persistent(codecOf(BundleContents.class)));
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", b -> b.persistent(codecOf(PotionContents.class)));
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker", b -> b.persistent(codecOf(LodestoneTracker.class)));
    public static final DataComponentType<DyeColor> BASE_COLOR = register("base_color", b -> b.persistent(codecOf(DyeColor.class)));
    public static final DataComponentType<DyeColor> DYE = register("dye", b -> b.persistent(codecOf(DyeColor.class)));
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", b -> b.persistent(codecOf(ItemContainerContents.class)));
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = register("block_state", b -> b.persistent(codecOf(BlockItemStateProperties.class)));
    public static final DataComponentType<Bees> BEES = register("bees", b -> b.persistent(codecOf(Bees.class)));
    public static final DataComponentType<LockCode> LOCK = register("lock", b -> b.persistent(codecOf(LockCode.class)));
    public static final DataComponentType<SeededContainerLoot> CONTAINER_LOOT = register("container_loot", b -> b.persistent(codecOf(SeededContainerLoot.class)));
    public static final DataComponentType<TypedEntityData<BlockEntityType<?>>> BLOCK_ENTITY_DATA = register("block_entity_data", b -> b.persistent(codecOf(TypedEntityData.class)));
    public static final DataComponentType<net.minecraft.world.item.component.DamageResistant> DAMAGE_RESISTANT = register("damage_resistant", b -> b.persistent(codecOf(net.minecraft.world.item.component.DamageResistant.class)));
    public static final DataComponentType<Integer> COOKING_FUEL = register("cooking_fuel", b -> b.persistent(Codec.INT));

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), builder.apply(DataComponentType.builder()).build());
    }

    @SuppressWarnings("unchecked")
    private static <T> Codec<T> codecOf(Class<?> owner) {
        try {
            Object codec = owner.getField("CODEC").get(null);
            return codec instanceof Codec<?> c ? (Codec<T>) c : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
