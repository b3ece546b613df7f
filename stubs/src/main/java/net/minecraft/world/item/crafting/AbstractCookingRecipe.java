// Stand-in for Minecraft's net.minecraft.world.item.crafting.AbstractCookingRecipe: only what the mod uses.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
    private final String group;
    private final CookingBookCategory category;
    private final Ingredient input;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    protected AbstractCookingRecipe(String group, CookingBookCategory category, Ingredient input, ItemStack result, float experience, int cookingTime) {
        this.group = group;
        this.category = category;
        this.input = input;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public interface Factory<T extends AbstractCookingRecipe> {
        T create(String group, CookingBookCategory category, Ingredient input, ItemStack result, float experience, int cookingTime);
    }

    public static <T extends AbstractCookingRecipe> MapCodec<T> cookingMapCodec(Factory<T> factory) {
        // A missing cookingtime defaults to 200 for every recipe type here, while Minecraft
        // defaults blasting and smoking to 100; an unknown category name also becomes MISC here
        // instead of failing to parse.
        return RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(AbstractCookingRecipe::group),
                Codec.STRING.xmap(CookingBookCategory::byName, CookingBookCategory::getSerializedName).optionalFieldOf("category", CookingBookCategory.MISC).forGetter(AbstractCookingRecipe::category),
                Ingredient.CODEC.fieldOf("ingredient").forGetter(AbstractCookingRecipe::input),
                ItemStack.CODEC.fieldOf("result").forGetter(AbstractCookingRecipe::result),
                Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(AbstractCookingRecipe::experience),
                Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(AbstractCookingRecipe::cookingTime)
        ).apply(i, factory::create));
    }

    @Override public boolean matches(SingleRecipeInput input, Level level) { return this.input.test(input.item()); }
    @Override public ItemStack assemble(SingleRecipeInput input) { return result.copy(); }
    @Override public PlacementInfo placementInfo() { return PlacementInfo.create(input); }
    @Override public String group() { return group; }

    public CookingBookCategory category() { return category; }
    public Ingredient input() { return input; }
    public ItemStack result() { return result; }
    public float experience() { return experience; }
    public int cookingTime() { return cookingTime; }
}
