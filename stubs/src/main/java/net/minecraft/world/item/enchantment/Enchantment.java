// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: only what the mod uses (a data-driven entry with a name and a level cap).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {
}
