// Stand-in for Minecraft's net.minecraft.world.entity.npc.villager.VillagerData: only what the mod uses.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

public record VillagerData(Holder<VillagerProfession> profession, int level) {
}
