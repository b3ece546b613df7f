// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe: only what the mod uses.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    Codec<Recipe<?>> CODEC = BuiltInRegistries.RECIPE_SERIALIZER.byNameCodec().<Recipe<?>>dispatch(Recipe::getSerializer, RecipeSerializer::codec);

    boolean matches(T input, Level level);
    ItemStack assemble(T input);
    RecipeSerializer<? extends Recipe<T>> getSerializer();
    RecipeType<? extends Recipe<T>> getType();
    PlacementInfo placementInfo();

    default boolean showNotification() { return true; }
    default String group() { return ""; }
    default List<RecipeDisplay> display() { return List.of(); }

    static ResourceKey<Recipe<?>> key(net.minecraft.resources.Identifier id) { return ResourceKey.create(Registries.RECIPE, id); }

    record CommonInfo(boolean showNotification) {}
}
