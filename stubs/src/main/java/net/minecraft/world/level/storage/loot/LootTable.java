// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: only what the mod uses.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
