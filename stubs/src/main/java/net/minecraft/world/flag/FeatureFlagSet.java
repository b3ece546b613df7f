// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet: only what the mod uses (every feature is enabled).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet of() { return EMPTY; }

    public boolean isSubsetOf(FeatureFlagSet other) { return true; }
}
