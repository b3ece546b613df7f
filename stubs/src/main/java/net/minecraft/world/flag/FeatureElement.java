// Stand-in for Minecraft's net.minecraft.world.flag.FeatureElement: only what the mod uses.
package net.minecraft.world.flag;

public interface FeatureElement {
    default FeatureFlagSet requiredFeatures() { return FeatureFlagSet.of(); }

    default boolean isEnabled(FeatureFlagSet enabled) { return requiredFeatures().isSubsetOf(enabled); }
}
