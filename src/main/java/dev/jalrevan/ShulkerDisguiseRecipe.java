/*
 * Defines a special crafting recipe that writes a disguise material onto a piece. Both matches and
 * assemble run the same check in ingredients(): the grid must hold exactly two stacks, one
 * disguise piece and one block item whose stored state is a full cube and which carries no stored
 * contents. assemble copies the piece as a single item and writes the material. A single instance
 * is built in register and wrapped in unit codecs, so every load or sync returns that same object.
 */
package dev.jalrevan;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SolidBucketItem;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.NormalCraftingRecipe;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Combines one disguise piece with one full-cube block item to set the piece's disguise material. Block items that carry
stored contents, loot tables or bees are refused. */
public final class ShulkerDisguiseRecipe extends NormalCraftingRecipe {
    /**
     * Set only by register; getSerializer returns null until then.
     */
    private static RecipeSerializer<ShulkerDisguiseRecipe> SERIALIZER;

    private final Ingredient pieces;
    private final Ingredient blocks;

    private ShulkerDisguiseRecipe() {
        super(new Recipe.CommonInfo(true), new CraftingRecipe.CraftingBookInfo(CraftingBookCategory.EQUIPMENT, "jalrevan:shulker_disguise"));
        pieces = Ingredient.of(ShulkerDisguise.PIECE_IDS.stream().map(JalreVan::item));
        // Built from every item registered when the recipe is constructed, judged by each block's
        // default state, while matching later uses the stack's own stored state.
        blocks = Ingredient.of(BuiltInRegistries.ITEM.stream().filter(item ->
                item instanceof BlockItem blockItem && ShulkerDisguise.isFullCube(blockItem.getBlock().defaultBlockState())));
    }

    /** The matched piece and the material taken from the block item. */
    private record Inputs(ItemStack piece, BlockState material) {}

    public static void register() {
        var recipe = new ShulkerDisguiseRecipe();
        // The unit codecs carry no data, so every decode returns the same recipe instance.
        SERIALIZER = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, JalreVan.id("shulker_disguise"),
                new RecipeSerializer<>(MapCodec.unit(recipe), StreamCodec.unit(recipe)));
    }

    @Override
    public RecipeSerializer<ShulkerDisguiseRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // Both slots use the broad ingredients, so the recipe book accepts any piece paired with
        // any full-cube block item.
        return PlacementInfo.create(List.of(pieces, blocks));
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return ingredients(input) != null;
    }

    private static Inputs ingredients(CraftingInput input) {
        // Keep the contract narrow: one piece and one block item only.
        if (input.ingredientCount() != 2) return null;
        ItemStack piece = ItemStack.EMPTY;
        BlockState material = null;
        // Trace: a piece plus stone gives Inputs(piece, stone). Two pieces fail at the second
        // piece, and a piece plus two block items fails on the second block. A piece plus a chest
        // holding items fails because the chest falls to the final else.
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            if (ShulkerDisguise.isPiece(stack)) {
                if (!piece.isEmpty()) return null;
                piece = stack;
            } else if (material == null && !hasStoredContents(stack)) {
                material = ShulkerDisguise.materialFromBlockItem(stack);
                // A non-block item, or a block item that is not a full cube, rejects the whole
                // grid.
                if (material == null) return null;
            } else return null;
        }
        return piece.isEmpty() || material == null ? null : new Inputs(piece, material);
    }

    /**
     * Looks both at item components and at raw block-entity data, since contents, loot tables or
     * bees can be held in either.
     */
    private static boolean hasStoredContents(ItemStack stack) {
        if (stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyItems().iterator().hasNext() || stack.has(DataComponents.CONTAINER_LOOT)
                || !stack.getOrDefault(DataComponents.BEES, Bees.EMPTY).bees().isEmpty()) return true;
        TypedEntityData<BlockEntityType<?>> blockEntityData = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (blockEntityData == null) return false;

        CompoundTag data = blockEntityData.copyTagWithoutId();
        // A loot table key, or non-empty "Items" or "bees" entries, count as stored contents.
        return data.contains("LootTable") || hasSavedEntries(data.get("Items")) || hasSavedEntries(data.get("bees"));
    }

    private static boolean hasSavedEntries(Tag entries) {
        // An absent tag means nothing is stored, and so does an empty list. Any other tag counts
        // as contents; for example Items: [] passes, while a non-list Items tag is refused.
        return entries != null && (!(entries instanceof ListTag list) || !list.isEmpty());
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        Inputs ingredients = ingredients(input);
        if (ingredients == null) return ItemStack.EMPTY;
        // The copy keeps the piece's other components; setMaterial replaces only the material
        // entry.
        ItemStack result = ingredients.piece.copyWithCount(1);
        ShulkerDisguise.setMaterial(result, ingredients.material);
        return result;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        var remainders = CraftingRecipe.defaultCraftingReminder(input);
        for (int slot = 0; slot < input.size(); slot++) {
            // Unlike the default remainders, a solid-bucket item used as the material gives back
            // an empty bucket.
            if (input.getItem(slot).getItem() instanceof SolidBucketItem) remainders.set(slot, new ItemStack(Items.BUCKET));
        }
        return remainders;
    }

    @Override
    public List<RecipeDisplay> display() {
        // One shapeless display per piece, each pairing that piece with the full-cube block
        // ingredient, showing the plain piece as the result and a crafting table as the station.
        return ShulkerDisguise.PIECE_IDS.stream().map(id -> (RecipeDisplay) new ShapelessCraftingRecipeDisplay(
                List.of(Ingredient.of(JalreVan.item(id)).display(), blocks.display()),
                new SlotDisplay.ItemSlotDisplay(JalreVan.item(id)),
                new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)
        )).toList();
    }
}
