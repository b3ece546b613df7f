// Stand-in for Minecraft's net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity: only what the mod uses.
package net.minecraft.world.level.block.entity;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RESULT = 2;
    private static final int[] SLOTS_FOR_UP = {SLOT_INPUT};
    private static final int[] SLOTS_FOR_DOWN = {SLOT_RESULT, SLOT_FUEL};
    private static final int[] SLOTS_FOR_SIDES = {SLOT_FUEL};
    protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    int litTimeRemaining;
    int litTotalTime;
    int cookingTimer;
    int cookingTotalTime;
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    private boolean isLit() { return litTimeRemaining > 0; }
    @Override public int getContainerSize() { return items.size(); }
    @Override protected NonNullList<ItemStack> getItems() { return items; }

    /**
     * Minecraft reads burn times from the level's fuel values; this stub reads the COOKING_FUEL
     * component on the stack, so an item without it is not fuel here.
     */
    protected int getBurnDuration(ItemStack stack) { return isFuel(stack) ? stack.getOrDefault(DataComponents.COOKING_FUEL, 0) : 0; }
    private static boolean isFuel(ItemStack stack) { return !stack.isEmpty() && stack.has(DataComponents.COOKING_FUEL); }

    private Optional<? extends RecipeHolder<? extends AbstractCookingRecipe>> findRecipe(ServerLevel level, SingleRecipeInput input) {
        return level.recipeAccess().getRecipeFor(recipeType, input, level);
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.isLit();
        boolean changed = false;
        if (furnace.isLit()) furnace.litTimeRemaining--;
        ItemStack fuel = furnace.items.get(SLOT_FUEL);
        ItemStack input = furnace.items.get(SLOT_INPUT);
        boolean hasInput = !input.isEmpty();
        if (furnace.isLit() || !fuel.isEmpty() && hasInput) {
            SingleRecipeInput recipeInput = new SingleRecipeInput(input);
            var recipe = hasInput ? furnace.findRecipe(level, recipeInput).orElse(null) : null;
            ItemStack result = recipe == null ? ItemStack.EMPTY : recipe.value().assemble(recipeInput);
            int maxStack = furnace.getMaxStackSize();
            if (!furnace.isLit() && canBurn(result, furnace.items, maxStack)) {
                furnace.litTimeRemaining = furnace.getBurnDuration(fuel);
                furnace.litTotalTime = furnace.litTimeRemaining;
                if (furnace.isLit()) {
                    changed = true;
                    // Minecraft puts the fuel's crafting remainder into the slot when the stack
                    // runs out, so a lava bucket leaves an empty bucket; this stub only shrinks
                    // it, so the bucket disappears.
                    if (!fuel.isEmpty()) fuel.shrink(1);
                }
            }
            if (furnace.isLit() && canBurn(result, furnace.items, maxStack)) {
                if (++furnace.cookingTimer >= furnace.cookingTotalTime) {
                    furnace.cookingTimer = 0;
                    furnace.cookingTotalTime = recipe.value().cookingTime();
                    burn(furnace.items, input, result);
                    changed = true;
                }
            } else {
                furnace.cookingTimer = 0;
            }
            if (recipe != null && furnace.cookingTotalTime == 0) furnace.cookingTotalTime = recipe.value().cookingTime();
        } else if (furnace.cookingTimer > 0) {
            furnace.cookingTimer = Math.max(0, furnace.cookingTimer - 2);
        }
        if (wasLit != furnace.isLit()) {
            changed = true;
            state = state.setValue(AbstractFurnaceBlock.LIT, furnace.isLit());
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }
        if (changed) furnace.setChanged();
    }

    private static boolean canBurn(ItemStack result, NonNullList<ItemStack> items, int maxStack) {
        if (items.get(SLOT_INPUT).isEmpty() || result.isEmpty()) return false;
        ItemStack present = items.get(SLOT_RESULT);
        if (present.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(present, result)) return false;
        int total = present.getCount() + result.getCount();
        return total <= maxStack && total <= present.getMaxStackSize();
    }

    private static void burn(NonNullList<ItemStack> items, ItemStack input, ItemStack result) {
        ItemStack present = items.get(SLOT_RESULT);
        if (present.isEmpty()) items.set(SLOT_RESULT, result.copy());
        else present.grow(result.getCount());
        input.shrink(1);
    }

    @Override public int[] getSlotsForFace(Direction side) {
        return side == Direction.DOWN ? SLOTS_FOR_DOWN : side == Direction.UP ? SLOTS_FOR_UP : SLOTS_FOR_SIDES;
    }
    @Override public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) { return canPlaceItem(slot, stack); }
    /**
     * Minecraft also lets a water bucket or empty bucket be pulled from the fuel slot through the
     * bottom face; this stub blocks every fuel-slot pull from below.
     */
    @Override public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) { return side != Direction.DOWN || slot != SLOT_FUEL; }
    @Override public boolean canPlaceItem(int slot, ItemStack stack) {
        if (slot == SLOT_RESULT) return false;
        if (slot != SLOT_FUEL) return true;
        return isFuel(stack);
    }
    @Override public void setItem(int slot, ItemStack stack) {
        ItemStack present = items.get(slot);
        boolean same = !stack.isEmpty() && ItemStack.isSameItemSameComponents(present, stack);
        items.set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
        if (slot == SLOT_INPUT && !same) {
            cookingTimer = 0;
            cookingTotalTime = 0;
        }
        setChanged();
    }
}
