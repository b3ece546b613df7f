// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer: only what the mod uses.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record RecipeSerializer<T extends Recipe<?>>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
    /**
     * streamCodec is null for all three, so unlike Minecraft's serializers these cannot send
     * recipes over the network.
     */
    public static final RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting", new RecipeSerializer<>(AbstractCookingRecipe.cookingMapCodec(SmeltingRecipe::new), null));
    public static final RecipeSerializer<BlastingRecipe> BLASTING_RECIPE = register("blasting", new RecipeSerializer<>(AbstractCookingRecipe.cookingMapCodec(BlastingRecipe::new), null));
    public static final RecipeSerializer<SmokingRecipe> SMOKING_RECIPE = register("smoking", new RecipeSerializer<>(AbstractCookingRecipe.cookingMapCodec(SmokingRecipe::new), null));

    private static <T extends Recipe<?>> RecipeSerializer<T> register(String name, RecipeSerializer<T> serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.withDefaultNamespace(name), serializer);
    }
}
