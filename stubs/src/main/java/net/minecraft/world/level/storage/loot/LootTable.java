// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: only what the mod uses.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;

public class LootTable {
    public static final Codec<LootTable> DIRECT_CODEC = Codec.unit(LootTable::new);
}
