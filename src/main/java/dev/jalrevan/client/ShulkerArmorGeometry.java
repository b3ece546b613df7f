/*
 * Builds each region's box from its bounds on a 64×64 texture. The texture offsets are chosen from
 * the region name, and names starting with "left_" are mirrored. Baked parts sit in an
 * access-ordered map that keeps at most 32 entries, dropping the least recently used part once a
 * 33rd is added.
 */
package dev.jalrevan.client;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

/**
 * Bakes and caches box model parts for armor regions, keyed by region name and bounds.
 */
final class ShulkerArmorGeometry {
    private record Key(String name, ShulkerArmorRendering.Bounds bounds) {
    }

    /**
     * Access order plus `removeEldestEntry` makes this a least-recently-used cache, so `part`
     * calls keep frequently drawn regions resident.
     */
    private static final Map<Key, ModelPart> PARTS = new LinkedHashMap<>(32, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Key, ModelPart> entry) {
            return size() > 32;
        }
    };

    private ShulkerArmorGeometry() {
    }

    static ModelPart part(ShulkerArmorRendering.Region region) {
        // The key record compares by name and bounds, so the same name with changed bounds is
        // baked again as a new entry.
        return PARTS.computeIfAbsent(new Key(region.name(), region.bounds()), ShulkerArmorGeometry::bake);
    }

    private static ModelPart bake(Key key) {
        String name = key.name();
        var bounds = key.bounds();
        // Texture offset by name: "_arm" names take u 32 and v 24; "head" takes v 0; "body" takes
        // v 24; "waist" takes v 32; "_foot" names take v 52; any other name takes v 44. For
        // example, "left_arm" gives (32, 24), mirrored.
        int u = name.endsWith("_arm") ? 32 : 0;
        int v = name.equals("head") ? 0 : name.equals("body") || name.endsWith("_arm") ? 24
                : name.equals("waist") ? 32
                : name.endsWith("_foot") ? 52
                : 44;
        var cubes = CubeListBuilder.create()
                .texOffs(u, v)
                .mirror(name.startsWith("left_"))
                .addBox(bounds.minX(), bounds.minY(), bounds.minZ(),
                        bounds.maxX() - bounds.minX(), bounds.maxY() - bounds.minY(), bounds.maxZ() - bounds.minZ())
                .getCubes()
                .stream()
                .map(cube -> cube.bake(64, 64))
                .toList();
        // Each baked part is a single box with no child parts.
        return new ModelPart(cubes, Map.of());
    }
}
