// Stand-in for Minecraft's net.minecraft.network.chat.ComponentSerialization: only what the mod uses.
package net.minecraft.network.chat;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class ComponentSerialization {
    private ComponentSerialization() {}
    private record Json(Optional<String> text, Optional<String> translate, Optional<String> fallback) {}
    private static final Codec<Json> OBJECT = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("text").forGetter(Json::text),
            Codec.STRING.optionalFieldOf("translate").forGetter(Json::translate),
            Codec.STRING.optionalFieldOf("fallback").forGetter(Json::fallback)).apply(i, Json::new));
    /**
     * Reads only text, translate and fallback, and writes any component with style, arguments or
     * siblings as flat text; Minecraft's codec keeps all of these.
     */
    public static final Codec<Component> CODEC = Codec.either(Codec.STRING, OBJECT).xmap(
            e -> e.map(Component::literal, j -> j.translate().isPresent() ? Component.translatableWithFallback(j.translate().get(), j.fallback().orElse(null)) : Component.literal(j.text().orElse(""))),
            c -> c.getContents() instanceof TranslatableContents t && t.getArgs().length == 0 && c.getSiblings().isEmpty() && c.getStyle().isEmpty()
                    ? Either.right(new Json(Optional.empty(), Optional.of(t.getKey()), Optional.ofNullable(t.getFallback())))
                    : Either.left(c.getString()));
}
