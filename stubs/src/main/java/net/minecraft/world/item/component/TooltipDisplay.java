// Stand-in for Minecraft's net.minecraft.world.item.component.TooltipDisplay: only what the mod uses.
package net.minecraft.world.item.component;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;

import java.util.LinkedHashSet;
import java.util.SequencedSet;
import net.minecraft.core.component.DataComponentType;

public record TooltipDisplay(boolean hideTooltip, SequencedSet<DataComponentType<?>> hiddenComponents) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false, new LinkedHashSet<>());
    public static final Codec<TooltipDisplay> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.optionalFieldOf("hide_tooltip", false).forGetter(TooltipDisplay::hideTooltip),
            BuiltInRegistries.DATA_COMPONENT_TYPE.byNameCodec().listOf().optionalFieldOf("hidden_components", List.of())
                    .forGetter(display -> List.copyOf(display.hiddenComponents()))
    ).apply(i, (hide, hidden) -> new TooltipDisplay(hide, new LinkedHashSet<>(hidden))));


    public boolean shows(DataComponentType<?> type) { return !hideTooltip && !hiddenComponents.contains(type); }
}
