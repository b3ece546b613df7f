/*
 * Builds and caches quads that wrap cuboid armor shells in a block's texture. surfaces picks the
 * texture regions: shulker boxes get two bands of a sprite under block/shulker_disguise, and other
 * blocks get the materials of the quads on the side chosen as their front. mesh feeds those
 * surfaces, a region's bounds and its rounded pivot into cuboid, which tiles each face on a
 * 16-pixel grid. Both caches hold at most a fixed number of entries and drop the least recently
 * used one. They are emptied whenever the model set instance changes, so each public cache read
 * calls checkGeneration first.
 */
package dev.jalrevan.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class ShulkerArmorMaterials {
	/**
	 * fromV and toV are the pixel rows, within each 16-pixel tile, that this surface covers. minU
	 * to maxU and minV to maxV are the sprite fractions stretched over those rows. Full-tile
	 * surfaces use rows 0 to 16 and fractions 0 to 1.
	 */
	public record Surface(BakedQuad.MaterialInfo material, float fromV, float toV, float minU, float minV, float maxU, float maxV) {}
	/**
	 * The pivot coordinates come in already rounded by mesh, so poses that round alike share one
	 * mesh.
	 */
	private record MeshKey(BlockState state, ShulkerArmorRendering.Bounds bounds, float x, float y, float z) {}

	/**
	 * The model set instance that both caches were filled from; it is compared by reference.
	 */
	private static Object generation;
	private static final Map<BlockState, List<Surface>> SURFACES = bounded(128);
	private static final Map<MeshKey, ItemQuads> MESHES = bounded(256);
	private static final Direction[] SIDES = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};

	private ShulkerArmorMaterials() {}

	/**
	 * An access-ordered LinkedHashMap that evicts its least recently used entry once it holds more
	 * than size entries. With size 128, adding a 129th state drops the entry read longest ago.
	 */
	private static <K, V> Map<K, V> bounded(int size) {
		return new LinkedHashMap<>(size, 0.75F, true) {
			@Override protected boolean removeEldestEntry(Map.Entry<K, V> eldest) { return size() > size; }
		};
	}

	/**
	 * After a resource reload the model set is a new instance, so any cached sprites and quads may
	 * be stale and are discarded.
	 */
	private static void checkGeneration() {
		Object current = Minecraft.getInstance().getModelManager().getBlockStateModelSet();
		if (generation != current) {
			SURFACES.clear();
			MESHES.clear();
			generation = current;
		}
	}

	public static List<Surface> surfaces(BlockState state) {
		checkGeneration();
		return SURFACES.computeIfAbsent(state, ShulkerArmorMaterials::select);
	}

	/**
	 * Shulker boxes return early with fixed bands. Any other block has its model quads scored to
	 * find a front-like horizontal side. Chiseled bookshelves override that choice with their
	 * FACING value.
	 */
	private static List<Surface> select(BlockState state) {
		var client = Minecraft.getInstance();
		if (state.getBlock() instanceof ShulkerBoxBlock box) {
			// A null color means the box is undyed.
			var color = box.getColor() == null ? "undyed" : box.getColor().getName();
			var sprite = client.getAtlasManager().get(new SpriteId(TextureAtlas.LOCATION_BLOCKS,
				Identifier.fromNamespaceAndPath("jalrevan", "block/shulker_disguise/" + color)));
			var material = BakedQuad.MaterialInfo.of(new Material.Baked(sprite, false), sprite.transparency(), -1, null, 0);
			// Two texture bands per tile: rows 0-12 and rows 12-16.
			return List.of(
				new Surface(material, 0, 12, .25F, .25F, .5F, .4375F),
				new Surface(material, 12, 16, .25F, .75F, .5F, .8125F));
		}

		var model = client.getModelManager().getBlockStateModelSet().get(state);
		var parts = new ArrayList<BlockStateModelPart>();
		// The fixed seed makes weighted models give the same parts on every call, so the cached
		// result stays stable.
		model.collectParts(RandomSource.create(0), parts);
		var quads = new ArrayList<BakedQuad>();
		for (var part : parts) {
			// The null direction collects the quads that are never culled; the loop below then
			// adds each face's culled quads.
			quads.addAll(part.getQuads(null));
			for (var direction : Direction.values()) quads.addAll(part.getQuads(direction));
		}

		// Pick the horizontal side whose texture looks most like a front, then a side.
		var chosen = Direction.NORTH;
		var bestScore = -1;
		// A texture path containing front scores 3, side scores 2 and anything else scores 0.
		// Sides are tried in SIDES order and only a strictly higher score replaces the choice. For
		// example, a furnace_side quad on NORTH scores 2 and is then beaten by a furnace_front
		// quad on SOUTH, which scores 3.
		for (var side : SIDES) for (var quad : quads) if (quad.direction() == side) {
			var texture = quad.materialInfo().sprite().contents().name().getPath();
			var score = texture.contains("front") ? 3 : texture.contains("side") ? 2 : 0;
			if (score > bestScore) {
				chosen = side;
				bestScore = score;
			}
		}
		// When no horizontal quad has a front texture, the first front quad in any direction, up
		// or down included, is used instead. If the block has no horizontal quads and no front
		// texture at all, NORTH stays chosen.
		if (bestScore < 3) for (var quad : quads) {
			if (quad.materialInfo().sprite().contents().name().getPath().contains("front")) {
				chosen = quad.direction();
				break;
			}
		}
		if (state.getBlock() instanceof ChiseledBookShelfBlock) chosen = state.getValue(ChiseledBookShelfBlock.FACING);

		var result = new ArrayList<Surface>();
		// Record equality drops repeated materials, so each distinct material becomes one
		// full-tile surface.
		for (var quad : quads) if (quad.direction() == chosen) {
			var material = quad.materialInfo();
			var surface = new Surface(material, 0, 16, 0, 0, 1, 1);
			if (!result.contains(surface)) result.add(surface);
		}
		// When the chosen side has no quads, the particle material is used and carries the block's
		// own light emission.
		if (result.isEmpty()) {
			var particle = model.particleMaterial();
			var material = BakedQuad.MaterialInfo.of(particle, particle.sprite().transparency(), -1, null, state.getLightEmission());
			result.add(new Surface(material, 0, 16, 0, 0, 1, 1));
		}
		return List.copyOf(result);
	}

	/**
	 * The pivot is rounded, so x = 5.4 and x = 4.6 both key as 5. Those rounded values also become
	 * the texture offsets, so parts with nearby pivots tile the same way.
	 */
	public static ItemQuads mesh(BlockState state, ShulkerArmorRendering.Region region) {
		checkGeneration();
		var pose = region.part().getInitialPose();
		var key = new MeshKey(state, region.bounds(),
			Math.round(pose.x()), Math.round(pose.y()), Math.round(pose.z()));
		return MESHES.computeIfAbsent(key, meshKey -> ItemQuads.split(
			cuboid(surfaces(state), meshKey.bounds, meshKey.x, meshKey.y, meshKey.z)));
	}

	/**
	 * Bounds are in pixels. offsetX, offsetY and offsetZ shift U, side V and top/bottom V, so textures
	 * tile on a grid shared across parts instead of restarting at each cuboid.
	 */
	public static List<BakedQuad> cuboid(List<Surface> surfaces, ShulkerArmorRendering.Bounds bounds, float offsetX, float offsetY, float offsetZ) {
		var quads = new ArrayList<BakedQuad>();
		var dx = bounds.maxX() - bounds.minX();
		var dy = bounds.maxY() - bounds.minY();
		var dz = bounds.maxZ() - bounds.minZ();
		// The four sides unroll around Y with U running on continuously. With dx = 10 and dz = 6,
		// north spans U 0 to 10, east 10 to 16, south 16 to 26 and west 26 to 32, each plus usX.
		var usX = bounds.minX() + offsetX;
		var vY = bounds.minY() + offsetY;
		face(quads, surfaces, Direction.NORTH, new Vector3f(bounds.minX(), bounds.minY(), bounds.minZ()), new Vector3f(1, 0, 0), new Vector3f(0, 1, 0), dx, dy, usX, vY);
		face(quads, surfaces, Direction.EAST, new Vector3f(bounds.maxX(), bounds.minY(), bounds.minZ()), new Vector3f(0, 0, 1), new Vector3f(0, 1, 0), dz, dy, usX + dx, vY);
		face(quads, surfaces, Direction.SOUTH, new Vector3f(bounds.maxX(), bounds.minY(), bounds.maxZ()), new Vector3f(-1, 0, 0), new Vector3f(0, 1, 0), dx, dy, usX + dx + dz, vY);
		face(quads, surfaces, Direction.WEST, new Vector3f(bounds.minX(), bounds.minY(), bounds.maxZ()), new Vector3f(0, 0, -1), new Vector3f(0, 1, 0), dz, dy, usX + 2 * dx + dz, vY);
		// The bottom face takes its V from Z. The top face starts at maxZ and steps toward -Z, so
		// its V start is negated to keep the grid running the same way.
		face(quads, surfaces, Direction.DOWN, new Vector3f(bounds.minX(), bounds.minY(), bounds.minZ()), new Vector3f(1, 0, 0), new Vector3f(0, 0, 1), dx, dz, usX, bounds.minZ() + offsetZ);
		face(quads, surfaces, Direction.UP, new Vector3f(bounds.minX(), bounds.maxY(), bounds.maxZ()), new Vector3f(1, 0, 0), new Vector3f(0, 0, -1), dx, dz, usX, -bounds.maxZ() - offsetZ);
		return List.copyOf(quads);
	}

	/**
	 * Splits the face into tiles aligned to multiples of 16 pixels and clips every surface's row
	 * band into each tile, emitting one quad per non-empty piece. With uStart = 10 and width = 10,
	 * tiles 0 and 1 give the pieces 10 to 16 and 16 to 20. The epsilon keeps a face that ends
	 * exactly on a tile edge from starting an empty extra tile.
	 */
	private static void face(List<BakedQuad> quads, List<Surface> surfaces, Direction facing, Vector3f origin,
			Vector3f across, Vector3f down, float width, float height, float uStart, float vStart) {
		for (var tileU = (int) Math.floor(uStart / 16f); tileU * 16 < uStart + width - 1e-5F; tileU++)
		for (var tileV = (int) Math.floor(vStart / 16f); tileV * 16 < vStart + height - 1e-5F; tileV++)
		for (var surface : surfaces) {
			var u0 = Math.max(uStart, tileU * 16);
			var u1 = Math.min(uStart + width, tileU * 16 + 16);
			var v0 = Math.max(vStart, tileV * 16 + surface.fromV);
			var v1 = Math.min(vStart + height, tileV * 16 + surface.toV);
			// This skips the bands that fall outside the face, for example the 12 to 16 band when
			// the face ends at row 12.
			if (u1 - u0 < 1e-5F || v1 - v0 < 1e-5F) continue;
			Vector3fc[] positions = {
				point(origin, across, down, u0 - uStart, v0 - vStart),
				point(origin, across, down, u1 - uStart, v0 - vStart),
				point(origin, across, down, u1 - uStart, v1 - vStart),
				point(origin, across, down, u0 - uStart, v1 - vStart)
			};
			long[] uvs = {
				uv(surface, u0 - tileU * 16, v0 - tileV * 16),
				uv(surface, u1 - tileU * 16, v0 - tileV * 16),
				uv(surface, u1 - tileU * 16, v1 - tileV * 16),
				uv(surface, u0 - tileU * 16, v1 - tileV * 16)
			};
			// When the normal from across × down points against facing, the b and d corners are
			// swapped to flip the winding. For north, (1,0,0) × (0,1,0) = (0,0,1) against (0,0,-1)
			// gives a dot of -1, so the corners are reversed.
			var faceNormal = new Vector3f(across).cross(down);
			var reversed = faceNormal.dot(facing.getStepX(), facing.getStepY(), facing.getStepZ()) < 0;
			int a = 0, b = reversed ? 3 : 1, c = 2, d = reversed ? 1 : 3;
			quads.add(new BakedQuad(positions[a], positions[b], positions[c], positions[d],
				uvs[a], uvs[b], uvs[c], uvs[d], facing, surface.material));
		}
	}

	/**
	 * Positions are worked out in pixels and divided by 16 into model units.
	 */
	private static Vector3fc point(Vector3f origin, Vector3f across, Vector3f down, float u, float v) {
		return new Vector3f(origin).fma(u, across).fma(v, down).div(16);
	}

	/**
	 * U within a tile, 0 to 16, maps linearly onto minU to maxU, and V maps from fromV to toV onto
	 * minV to maxV. In the upper shulker band, v = 6 gives 0.25 + 0.1875 × 6 / 12 = 0.34375. The
	 * sprite then turns these fractions into atlas coordinates.
	 */
	private static long uv(Surface surface, float u, float v) {
		var sprite = surface.material.sprite();
		var atlasU = surface.minU + (surface.maxU - surface.minU) * u / 16;
		var atlasV = surface.minV + (surface.maxV - surface.minV) * (v - surface.fromV) / (surface.toV - surface.fromV);
		return UVPair.pack(sprite.getU(atlasU), sprite.getV(atlasV));
	}
}
