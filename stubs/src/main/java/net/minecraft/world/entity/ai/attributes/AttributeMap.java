// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();
    /**
     * Never null here, unlike Minecraft for attributes the entity lacks.
     */
    public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.computeIfAbsent(attribute, AttributeInstance::new); }
    public double getValue(Holder<Attribute> attribute) { return getInstance(attribute).getValue(); }
}
