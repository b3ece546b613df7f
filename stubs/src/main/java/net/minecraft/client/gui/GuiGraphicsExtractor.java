// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.*;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
public class GuiGraphicsExtractor {
    /**
     * Draw calls are only recorded here as lists and nothing is rendered, unlike the game, which
     * draws them.
     */
    public final List<List<Object>> drawn = new ArrayList<>();
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) { drawn.add(List.of("sprite", sprite, x, y, width, height)); }
    public void item(ItemStack stack, int x, int y, int seed) { drawn.add(List.of("item", stack, x, y)); }
    public void itemDecorations(Font font, ItemStack stack, int x, int y) { drawn.add(List.of("decorations", stack, x, y)); }
    public void centeredText(Font font, Component text, int x, int y, int color) { drawn.add(List.of("text", text, x, y, color)); }
    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        for (Component line : lines) drawn.add(List.of("line", line));
        image.map(ClientTooltipComponent::create).ifPresent(c -> c.extractImage(font, x, y, c.getWidth(font), c.getHeight(font), this));
    }
}
