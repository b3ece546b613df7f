/*
 * Renders bindle tooltips in two modes, chosen by whether shift is held. `register` hooks a
 * factory that wraps bindle tooltip data in this component, and a line callback that runs only
 * while shift is up. In that collapsed case, the component draws a 3-wide grid of slot backgrounds
 * with the stored items and an optional "more items" line, and the callback swaps the control
 * description lines for a hint to hold shift. With shift held, the component reports zero size and
 * draws nothing, so the full control lines stand alone. Each component captures the shift state
 * once, when it is constructed.
 */
package dev.jalrevan.client;

import dev.jalrevan.BindleItem;
import dev.jalrevan.BindleTooltip;
import dev.jalrevan.Logistics;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ClientBindleTooltip implements ClientTooltipComponent {
    private static final Identifier SLOT = Identifier.withDefaultNamespace("container/bundle/slot_background");
    /**
     * Each cell is 24 px, leaving a 4 px border around a 16 px item.
     */
    private static final int CELL = 24;
    private static final int GRID = CELL * 3;
    /**
     * Lines are removed by equality with a gray translatable component built from these keys, so
     * only lines with exactly that key, no arguments and that style are removed.
     */
    private static final Set<String> CONTROLS = Set.of(
            "tooltip.jalrevan.bindle.insert",
            "tooltip.jalrevan.bindle.extract",
            "tooltip.jalrevan.bindle.offhand",
            "tooltip.jalrevan.bindle.deposit",
            "tooltip.jalrevan.bindle.furnace",
            "tooltip.jalrevan.bindle.brewing",
            "tooltip.jalrevan.bindle.empty"
    );

    private final List<ItemStack> items;
    /**
     * Null when there are no overflow slots, which leaves the text line out of the size and
     * drawing code.
     */
    private final Component overflow;
    private final boolean expanded;

    public ClientBindleTooltip(BindleTooltip contents, boolean expanded) {
        this.expanded = expanded;
        // Non-empty stacks only, in content order; index i is drawn in grid cell i.
        items = contents.contents().nonEmptyItemCopyStream().toList();
        overflow = contents.overflowSlots() == 0
                ? null
                : Component.translatable("item.container.more_items", contents.overflowSlots());
    }

    public static void register() {
        // Returns null for any other tooltip data, so only `BindleTooltip` gets this component.
        ClientTooltipComponentCallback.EVENT.register(component ->
                component instanceof BindleTooltip bindle
                        ? new ClientBindleTooltip(bindle, Minecraft.getInstance().hasShiftDown())
                        : null);
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            // Leaves the lines untouched for non-bindle items, for hidden tooltips, and while
            // shift is held.
            if (!(stack.getItem() instanceof BindleItem)
                    || stack.getOrDefault(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT).hideTooltip()
                    || Minecraft.getInstance().hasShiftDown()) {
                return;
            }

            // Collapsed view: replace the control lines with a hint to hold shift.
            for (String key : CONTROLS) {
                lines.remove(Component.translatable(key).withStyle(ChatFormatting.GRAY));
            }
            lines.add(Component.translatable(
                    "tooltip.jalrevan.bindle.controls",
                    Component.translatable("key.keyboard.left.shift").withStyle(ChatFormatting.WHITE)
            ).withStyle(ChatFormatting.GRAY));
        });
    }

    @Override
    public int getHeight(Font font) {
        if (expanded) {
            return 0;
        }
        // The grid plus a 2 px gap, plus one text line and another 2 px when there is overflow
        // text; with a 9 px line height that is 72 + 2 + 11 = 85.
        return GRID + 2 + (overflow == null ? 0 : font.lineHeight + 2);
    }

    @Override
    public int getWidth(Font font) {
        if (expanded) {
            return 0;
        }
        // Widens beyond the 72 px grid only when the overflow text is wider than the grid.
        return Math.max(GRID, overflow == null ? 0 : font.width(overflow));
    }

    @Override
    public boolean showTooltipWithItemInHand() {
        return true;
    }

    @Override
    public void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
        if (expanded) {
            return;
        }

        // Centres the grid inside the width the tooltip actually gives it.
        int left = x + (width - GRID) / 2;
        // Lays slots out row by row, three per row; index 4 lands at column 1, row 1, that is
        // (left + 24, y + 24). Slots past the item count show only their background.
        for (int index = 0; index < Logistics.BINDLE_SLOTS; index++) {
            int atX = left + index % 3 * CELL;
            int atY = y + index / 3 * CELL;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, atX, atY, CELL, CELL);
            if (index < items.size()) {
                ItemStack item = items.get(index);
                // The slot index is passed as the item render seed.
                graphics.item(item, atX + 4, atY + 4, index);
                graphics.itemDecorations(font, item, atX + 4, atY + 4);
            }
        }
        if (overflow != null) {
            // Centres the overflow text just below the grid, in opaque light gray.
            graphics.centeredText(font, overflow, x + width / 2, y + GRID + 2, 0xFFAAAAAA);
        }
    }
}
