// Stand-in for Minecraft's net.minecraft.world.item.component.DamageResistant: only what the mod uses.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public record DamageResistant(TagKey<DamageType> types) {
    /**
     * Bare tag string here; Minecraft's codec nests it under a types field.
     */
    public static final Codec<DamageResistant> CODEC = Codec.STRING.xmap(
            s -> new DamageResistant(TagKey.create(Registries.DAMAGE_TYPE, Identifier.parse(s.startsWith("#") ? s.substring(1) : s))),
            resistant -> "#" + resistant.types().location());
    public static final DamageResistant FIRE = new DamageResistant(TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("is_fire")));
}
