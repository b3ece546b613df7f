// Stand-in for Minecraft's net.minecraft.world.item.MapItem: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Properties properties) { super(properties); }

    public static MapItemSavedData getSavedData(MapId id, Level level) { return id == null ? null : level.getMapData(id); }
    public static MapItemSavedData getSavedData(ItemStack stack, Level level) { return getSavedData(stack.get(DataComponents.MAP_ID), level); }
}
