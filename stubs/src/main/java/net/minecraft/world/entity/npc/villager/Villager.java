// Stand-in for Minecraft's net.minecraft.world.entity.npc.villager.Villager: only what the mod uses.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData villagerData;
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1);
    }
    public VillagerData getVillagerData() { return villagerData; }
    public void setVillagerData(VillagerData data) { villagerData = data; }
}
