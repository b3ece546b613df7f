// Stand-in for Minecraft's net.minecraft.world.level.saveddata.maps.MapItemSavedData: only what the mod uses.
package net.minecraft.world.level.saveddata.maps;

import java.util.Optional;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundMapItemDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class MapItemSavedData extends SavedData {
    public final int centerX;
    public final int centerZ;
    public final ResourceKey<Level> dimension;
    public final byte scale;
    public byte[] colors = new byte[16384];
    public final boolean locked;
    private final java.util.Set<java.util.UUID> synced = new java.util.HashSet<>();

    public MapItemSavedData(int centerX, int centerZ, byte scale, boolean locked, ResourceKey<Level> dimension) {
        this.centerX = centerX; this.centerZ = centerZ; this.scale = scale; this.locked = locked; this.dimension = dimension;
    }

    public static SavedDataType<MapItemSavedData> type(MapId id) { return new SavedDataType<>(Identifier.withDefaultNamespace("map_" + id.id()), () -> null, null, null); }

    public Packet<?> getUpdatePacket(MapId mapId, Player player) {
        // Sends the whole 128x128 map once per player UUID and null afterwards, even after colors
        // change; the game also sends later dirty patches.
        if (!synced.add(player.getUUID())) return null;
        return new ClientboundMapItemDataPacket(mapId, scale, locked, Optional.empty(), Optional.of(new MapPatch(0, 0, 128, 128, colors.clone())));
    }

    public record MapPatch(int startX, int startY, int width, int height, byte[] mapColors) {}
}
