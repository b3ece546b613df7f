/*
 * Creates one enchantment, registers it under the mod's "slimey_sprinter" id and keeps the
 * registered instance in a public static field for other code to read.
 */
package dev.jalrevan;

import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Registers the mod's custom {@code slimey_sprinter} enchantment.
 */
public final class PortEnchantments {
	/**
	 * Null until register() has run, so readers must only use it after registration.
	 */
	public static class_1887 SLIMEY_SPRINTER;

	/** Registers the enchantment in the enchantment registry. */
	public static void register() {
		SLIMEY_SPRINTER = class_2378.method_10230(class_7923.field_41176, JalreVan.id("slimey_sprinter"),
				new class_1887(class_1887.class_1888.field_9088, class_1886.field_9079, new class_1304[]{class_1304.field_6166}) {
					// Both overrides ignore the level argument, so every level returns the same
					// constants, 15 and 45.
					@Override public int method_8182(int level) { return 15; }
					@Override public int method_20742(int level) { return 45; }
				});
	}
}
