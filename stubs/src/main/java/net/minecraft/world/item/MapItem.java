// Stand-in for Minecraft's net.minecraft.world.item.MapItem: only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Properties properties) { super(properties); }

    public static ItemStack create(ServerLevel level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        int size = 128 << scale;
        MapId id = level.getFreeMapId();
        // Ignores trackingPosition and unlimitedTracking, unlike Minecraft, which stores both
        // flags in the new map data.
        level.setMapData(id, new MapItemSavedData(Math.floorDiv(x + 64, size) * size + size / 2 - 64, Math.floorDiv(z + 64, size) * size + size / 2 - 64, scale, false, level.dimension()));
        ItemStack stack = new ItemStack(Items.FILLED_MAP);
        stack.set(DataComponents.MAP_ID, id);
        return stack;
    }

    public static MapItemSavedData getSavedData(MapId id, Level level) { return id == null ? null : level.getMapData(id); }
    public static MapItemSavedData getSavedData(ItemStack stack, Level level) { return getSavedData(stack.get(DataComponents.MAP_ID), level); }
}
