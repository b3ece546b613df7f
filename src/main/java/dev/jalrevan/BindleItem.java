/*
 * Defines the bindle item: a stack-of-one item whose stored stacks live in the container data
 * component. Inventory clicks are forwarded to BindleInventory, the fill bar and tooltip lines are
 * derived from that same component, and destroying a dropped bindle spills its contents. Color is
 * kept in two places, the base color component and the first custom model data string, and
 * setColor updates both together.
 */
package dev.jalrevan;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;

/** Dyeable bindle item storing up to nine stacks. */
public final class BindleItem extends Item {
    public BindleItem(Item.Properties settings) {
        // Whatever stack size the settings carry is replaced by 1.
        super(settings.stacksTo(1));
    }

    /** The bundle's dye color: explicit component first, the item id second, otherwise none. */
    public static DyeColor bundleColor(ItemStack bundle) {
        DyeColor component = bundle.get(DataComponents.BASE_COLOR);
        if (component != null) {
            return component;
        }
        // Without a color component the registry path decides: a path ending in _bundle loses
        // those seven characters and the rest is looked up as a dye name. Example: red_bundle
        // gives red; a prefix that names no dye gives null.
        String path = BuiltInRegistries.ITEM.getKey(bundle.getItem()).getPath();
        return path.endsWith("_bundle")
                ? DyeColor.byName(path.substring(0, path.length() - 7), null)
                : null;
    }

    /** Sets the dye color component and the custom model data color; {@code null} clears the dye. */
    public static void setColor(ItemStack stack, DyeColor color) {
        if (color == null) {
            stack.remove(DataComponents.BASE_COLOR);
        } else {
            stack.set(DataComponents.BASE_COLOR, color);
        }
        // Only the first model data string is overwritten, or added when the list is empty;
        // floats, flags, colors and any later strings are kept, and a cleared color writes undyed.
        CustomModelData old = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, CustomModelData.EMPTY);
        List<String> strings = new ArrayList<>(old.strings());
        String modelColor = color == null ? "undyed" : color.getName();
        if (strings.isEmpty()) {
            strings.add(modelColor);
        } else {
            strings.set(0, modelColor);
        }
        stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(old.floats(), old.flags(), strings, old.colors()));
    }

    /**
     * Returning false keeps bindles out of other container items; capacity in BindleInventory
     * checks this, so a bindle cannot go into a bindle.
     */
    @Override
    public boolean canFitInsideContainerItems() {
        return false;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return BindleInventory.onOther(stack, slot, action, player);
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack carried, Slot slot, ClickAction action,
                                            Player player, SlotAccess cursor) {
        return BindleInventory.onMe(stack, carried, slot, action, player, cursor);
    }

    /**
     * Sums count divided by max stack size over all stored stacks, divides by the slot limit and
     * caps at 1. Example with a limit of 9: one full stack and one half stack give 1.5 / 9, about
     * 0.17.
     */
    private static float fullness(ItemStack stack) {
        ItemContainerContents contents = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        // More stored stacks than slots counts as full outright.
        if (contents.nonEmptyItemCopyStream().count() > Logistics.BINDLE_SLOTS) {
            return 1.0F;
        }
        return Math.min(1.0F, (float) contents.nonEmptyItemCopyStream()
                .mapToDouble(s -> (double) s.getCount() / s.getMaxStackSize()).sum() / Logistics.BINDLE_SLOTS);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return fullness(stack) > 0.0F;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The bar scales to 13 units; a fullness of about 0.17 rounds to 2.
        return Math.round(13.0F * fullness(stack));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // A full bindle uses the first bar color, any lower fill the second.
        return fullness(stack) >= 1.0F ? 0xBF7651 : 0x76A777;
    }

    @Override
    public Component getName(ItemStack stack) {
        // A dyed bindle takes its name from a translation key ending in the dye name; an undyed
        // one keeps the default name.
        DyeColor color = stack.get(DataComponents.BASE_COLOR);
        return color == null
                ? super.getName(stack)
                : Component.translatable("item.jalrevan.bindle." + color.getName());
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        // If the tooltip display hides the container component no preview is produced; a preview
        // with no occupied slots is dropped as well.
        if (!stack.getOrDefault(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT).shows(DataComponents.CONTAINER)) {
            return Optional.empty();
        }
        BindleTooltip preview = BindleTooltip.snapshot(
                stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY));
        return preview.occupiedSlots() == 0 ? Optional.empty() : Optional.of(preview);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        if (display.hideTooltip()) {
            return;
        }
        // Counts stored stacks, not items, and shows them against the slot limit.
        int used = (int) stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
                .nonEmptyItemCopyStream().count();
        if (display.shows(DataComponents.CONTAINER)) {
            tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.storage", used, Logistics.BINDLE_SLOTS)
                    .withStyle(ChatFormatting.GRAY));
        }
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.insert").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.extract").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.offhand").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.deposit").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.furnace").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.brewing").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.empty").withStyle(ChatFormatting.GRAY));
        // The extra line appears only when Logistics.upgraded reports the stack as upgraded.
        if (Logistics.upgraded(stack)) {
            tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.upgraded").withStyle(ChatFormatting.GOLD));
        }
        // The overflow line needs both a visible container and more stored stacks than the slot
        // limit.
        if (display.shows(DataComponents.CONTAINER) && used > Logistics.BINDLE_SLOTS) {
            tooltip.accept(Component.translatable("tooltip.jalrevan.bindle.overflow").withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    public void onDestroyed(ItemEntity entity) {
        // The component is removed before the items are spilled, so they are not kept on the
        // destroyed stack as well.
        var contents = entity.getItem().get(DataComponents.CONTAINER);
        if (contents != null) {
            entity.getItem().remove(DataComponents.CONTAINER);
            ItemUtils.onContainerDestroyed(entity, contents.nonEmptyItemCopyStream());
        }
    }
}
