// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries: only what the mod uses.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicateType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}
    private static final List<MappedRegistry<?>> ALL = new ArrayList<>();

    public static final DefaultedMappedRegistry<Block> BLOCK = defaulted("air", Registries.BLOCK);
    public static final DefaultedMappedRegistry<Item> ITEM = defaulted("air", Registries.ITEM);
    public static final DefaultedMappedRegistry<Fluid> FLUID = defaulted("empty", Registries.FLUID);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = simple(Registries.MOB_EFFECT);
    public static final MappedRegistry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTE = simple(Registries.ATTRIBUTE);
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = simple(Registries.PARTICLE_TYPE);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = simple(Registries.CREATIVE_MODE_TAB);
    public static final DefaultedMappedRegistry<EntityType<?>> ENTITY_TYPE = defaulted("pig", Registries.ENTITY_TYPE);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = simple(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<MenuType<?>> MENU = simple(Registries.MENU);
    public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = simple(Registries.RECIPE_SERIALIZER);
    public static final MappedRegistry<RecipeType<?>> RECIPE_TYPE = simple(Registries.RECIPE_TYPE);
    public static final MappedRegistry<GameEvent> GAME_EVENT = simple(Registries.GAME_EVENT);
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);
    public static final MappedRegistry<Potion> POTION = simple(Registries.POTION);
    public static final MappedRegistry<VillagerProfession> VILLAGER_PROFESSION = simple(Registries.VILLAGER_PROFESSION);
    public static final MappedRegistry<StatType<?>> STAT_TYPE = simple(Registries.STAT_TYPE);
    public static final MappedRegistry<Identifier> CUSTOM_STAT = simple(Registries.CUSTOM_STAT);
    public static final MappedRegistry<MapCodec<? extends Feature>> FEATURE_TYPE = simple(Registries.FEATURE);
    /**
     * FEATURE and FEATURE_TYPE are one registry of MapCodecs, while Minecraft's FEATURE registry
     * holds Feature objects.
     */
    public static final MappedRegistry<MapCodec<? extends Feature>> FEATURE = FEATURE_TYPE;
    public static final MappedRegistry<StructureType<?>> STRUCTURE_TYPE = simple(Registries.STRUCTURE_TYPE);
    public static final MappedRegistry<StructurePieceType> STRUCTURE_PIECE = simple(Registries.STRUCTURE_PIECE);
    public static final MappedRegistry<BlockPredicateType<?>> BLOCK_PREDICATE_TYPE = simple(Registries.BLOCK_PREDICATE_TYPE);

    private static <T> MappedRegistry<T> simple(ResourceKey<? extends Registry<T>> key) { MappedRegistry<T> r = new MappedRegistry<>(key); ALL.add(r); return r; }
    private static <T> DefaultedMappedRegistry<T> defaulted(String def, ResourceKey<? extends Registry<T>> key) { DefaultedMappedRegistry<T> r = new DefaultedMappedRegistry<>(def, key); ALL.add(r); return r; }

    public static List<MappedRegistry<?>> all() { return Collections.unmodifiableList(ALL); }
}
