// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect: only what the mod uses.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffectCategory getCategory() { return category; }
    public int getColor() { return color; }
    public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }
    public MobEffect addAttributeModifier(Holder<Attribute> attribute, Identifier id, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }
    public Map<Holder<Attribute>, AttributeModifier> getAttributeModifiers() { return attributeModifiers; }
    /**
     * Neither this method nor removeAttributeModifiers checks getInstance for null, so an
     * attribute absent from the map throws here, where Minecraft skips it.
     */
    public void addAttributeModifiers(AttributeMap map, int amplifier) {
        attributeModifiers.forEach((attribute, m) -> map.getInstance(attribute).addOrUpdateTransientModifier(new AttributeModifier(m.id(), m.amount() * (amplifier + 1), m.operation())));
    }
    public void removeAttributeModifiers(AttributeMap map) {
        attributeModifiers.forEach((attribute, m) -> map.getInstance(attribute).removeModifier(m.id()));
    }
}
