// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.RangedAttribute: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min, max;
    /**
     * No range checks here; Minecraft rejects a minimum above maximum or a default outside the
     * range.
     */
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) { super(descriptionId, defaultValue); this.min = min; this.max = max; }
    @Override public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
