/*
 * Highlights dark, floor-level air spots near a player on the map held in their offhand, shown
 * only to that player for a limited time. reveal scans the surroundings, stores each map pixel
 * with an expiry tick in ACTIVE and sends a patch; apply rewrites later map packets to that player
 * so normal map updates keep the highlight; tick drops expired or stale entries and sends patches
 * that restore the stored colors. The saved map colors are only read, so highlights exist only in
 * packets sent to that one player.
 */
package dev.jalrevan;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundMapItemDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public final class MapEchoes {
    /**
     * Map color byte written into highlighted pixels, both in fresh patches and in rewritten
     * packets.
     */
    private static final byte ECHO_COLOR = 116;
    /**
     * Highlight lifetime in server ticks, added to the current tick count to give the expiry.
     */
    private static final int DURATION = 300;
    /**
     * Player UUID to map id to pixel index (x + z * 128) to the tick at which that highlight ends;
     * tick prunes emptied maps and players.
     */
    private static final Map<UUID, Map<MapId, Map<Integer, Long>>> ACTIVE = new HashMap<>();

    private MapEchoes() {
    }

    /**
     * Needs a map in the offhand whose dimension matches the level; otherwise it returns with no
     * effect.
     */
    public static void reveal(Player player, ServerLevel level, BlockPos origin) {
        MapId id = player.getOffhandItem().get(DataComponents.MAP_ID);
        if (id == null)
            return;
        MapItemSavedData map = level.getMapData(id);
        if (map == null || !map.dimension.equals(level.dimension()))
            return;
        // Several blocks can fall on one pixel, whether stacked vertically or when scale > 0, so
        // duplicates collapse here while scan order is kept.
        LinkedHashSet<Integer> found = new LinkedHashSet<>();
        // Scans a 25 x 13 x 25 box centered on origin.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-12, -6, -12), origin.offset(12, 6, 12))) {
            // A spot counts only if its chunk is loaded, it is air, its light level is 0 and the
            // block below is solid.
            if (!level.hasChunkAt(pos) || !level.isEmptyBlock(pos) || level.getMaxLocalRawBrightness(pos) != 0
                    || !level.getBlockState(pos.below()).isSolid())
                continue;
            // Offset from the map center, divided by 2^scale and floored, plus 64. Example: scale
            // 2 and 5 blocks west gives floorDiv(-5, 4) = -2, so column 62; truncating division
            // would give -1.
            int x = Math.floorDiv(pos.getX() - map.centerX, 1 << map.scale) + 64;
            int z = Math.floorDiv(pos.getZ() - map.centerZ, 1 << map.scale) + 64;
            // Spots outside the 128 x 128 map area are dropped.
            if (x >= 0 && x < 128 && z >= 0 && z < 128)
                found.add(x + z * 128);
            // One reveal stops after 64 distinct pixels.
            if (found.size() >= 64)
                break;
        }
        if (found.isEmpty())
            return;
        Map<Integer, Long> pixels = ACTIVE.computeIfAbsent(player.getUUID(), ignored -> new HashMap<>()).computeIfAbsent(
                id,
                ignored -> new HashMap<>());
        // All pixels from this reveal share one expiry; revealing an already lit pixel extends it.
        long expires = level.getServer().getTickCount() + DURATION;
        found.forEach(pixel -> pixels.put(pixel, expires));
        // The patch spans the new pixels, but every active pixel of this map is drawn in echo
        // color, so older highlights inside the rectangle are not painted over.
        sendPatch(player, id, map, found, pixels.keySet());
    }

    /**
     * Returns the original packet, or a copy with this player's active pixels painted over its
     * color patch.
     */
    public static Packet<?> apply(MapItemSavedData map, MapId id, Player player, Packet<?> original) {
        Map<MapId, Map<Integer, Long>> maps = ACTIVE.get(player.getUUID());
        Map<Integer, Long> pixels = maps == null ? null : maps.get(id);
        // Other packet types, packets without a color patch and players with no highlights on this
        // map pass through unchanged.
        if (pixels == null || !(original instanceof ClientboundMapItemDataPacket packet)
                || packet.colorPatch().isEmpty())
            return original;
        MapItemSavedData.MapPatch patch = packet.colorPatch().get();
        // Copied so the original packet's array stays as it is.
        byte[] colors = patch.mapColors().clone();
        boolean changed = false;
        for (int pixel : pixels.keySet()) {
            // Pixel index to patch-local coordinates. Example: pixel 74 + 70 * 128 in a patch
            // starting at (64, 64) with width 16 lands at (10, 6), array slot 106.
            int x = pixel % 128 - patch.startX(), y = pixel / 128 - patch.startY();
            // Pixels outside the patch rectangle are not in this packet's data.
            if (x < 0 || x >= patch.width() || y < 0 || y >= patch.height())
                continue;
            colors[x + y * patch.width()] = ECHO_COLOR;
            changed = true;
        }
        // A new packet is built only if some pixel fell inside the patch; scale, lock state and
        // decorations are carried over.
        return changed
                ? new ClientboundMapItemDataPacket(id, packet.scale(), packet.locked(), packet.decorations(),
                Optional.of(new MapItemSavedData.MapPatch(patch.startX(), patch.startY(), patch.width(), patch.height(),
                        colors)))
                : original;
    }

    public static void tick(ServerLevel level) {
        tick(level, level.getServer().getTickCount());
    }

    /**
     * Removal goes through the iterators, so entries can be pruned while ACTIVE and its nested
     * maps are being walked.
     */
    static void tick(ServerLevel level, long now) {
        Iterator<Map.Entry<UUID, Map<MapId, Map<Integer, Long>>>> players = ACTIVE.entrySet().iterator();
        while (players.hasNext()) {
            Map.Entry<UUID, Map<MapId, Map<Integer, Long>>> entry = players.next();
            ServerPlayer player = level.getServer().getPlayerList().getPlayer(entry.getKey());
            // Offline players lose all highlights, with no packet sent.
            if (player == null) {
                players.remove();
                continue;
            }
            // Players in another level are left for that level's pass.
            if (player.level() != level)
                continue;
            Iterator<Map.Entry<MapId, Map<Integer, Long>>> maps = entry.getValue().entrySet().iterator();
            while (maps.hasNext()) {
                Map.Entry<MapId, Map<Integer, Long>> held = maps.next();
                MapItemSavedData map = level.getMapData(held.getKey());
                // A map id whose data no longer resolves drops its whole entry.
                if (map == null) {
                    maps.remove();
                    continue;
                }
                HashSet<Integer> changed = new HashSet<>();
                // Removes pixels that expired or whose map is in another dimension; changed.add
                // records the key and returns true, as each key is visited once, so it never
                // blocks removal.
                held.getValue().entrySet()
                        .removeIf(pixel -> (now >= pixel.getValue() || !map.dimension.equals(level.dimension()))
                                && changed.add(pixel.getKey()));
                // Removed pixels are no longer highlighted, so they get the stored colors back,
                // while remaining highlights in the same rectangle stay in echo color.
                if (!changed.isEmpty())
                    sendPatch(player, held.getKey(), map, changed, held.getValue().keySet());
                if (held.getValue().isEmpty())
                    maps.remove();
            }
            if (entry.getValue().isEmpty())
                players.remove();
        }
    }

    /**
     * Drops every player's highlight state without sending patches.
     */
    static void clear() {
        ACTIVE.clear();
    }

    private static void sendPatch(Player player, MapId id, MapItemSavedData map, Set<Integer> changed,
            Set<Integer> highlighted) {
        // Players other than server players with an open connection are skipped.
        if (player instanceof ServerPlayer serverPlayer && serverPlayer.connection != null)
            serverPlayer.connection.send(packet(id, map, changed, highlighted));
    }

    /**
     * changed must be non-empty: with no pixels the starting bounds give width -126 and the array
     * allocation throws.
     */
    static ClientboundMapItemDataPacket packet(MapId id, MapItemSavedData map, Set<Integer> changed,
            Set<Integer> highlighted) {
        // Bounds start inverted so the first pixel sets them. Example: pixels (74, 70) and (76,
        // 71) give a 3 x 2 patch at (74, 70), 6 bytes.
        int minX = 127, minY = 127, maxX = 0, maxY = 0;
        for (int pixel : changed) {
            minX = Math.min(minX, pixel % 128);
            maxX = Math.max(maxX, pixel % 128);
            minY = Math.min(minY, pixel / 128);
            maxY = Math.max(maxY, pixel / 128);
        }
        int width = maxX - minX + 1, height = maxY - minY + 1;
        byte[] colors = new byte[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int pixel = minX + x + (minY + y) * 128;
                colors[x + y * width] = highlighted.contains(pixel) ? ECHO_COLOR : map.colors[pixel];
            }
        // Decorations are left empty, so only the color patch is sent.
        return new ClientboundMapItemDataPacket(id, map.scale, map.locked, Optional.empty(),
                Optional.of(new MapItemSavedData.MapPatch(minX, minY, width, height, colors)));
    }
}
