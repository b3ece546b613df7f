/*
 * Tests world generation and structures on custom levels. level builds a seeded overworld whose
 * generator fills each chunk with stone up to one height and water above it up to another, using a
 * single-biome source. It also stores the salt caves holder in Worldgen.saltBiome, which lists
 * reads. The tests check where salt caves appear, mineral deposits and loose agate, the abandoned
 * quarry's layout, loot and spacing, village well sculptures, and sculk jaws in ancient city
 * pieces.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import org.junit.jupiter.api.Test;

class WorldgenTest {
	/**
	 * Shared overworld with seed 0, used for directly placed structure pieces.
	 */
	static final ServerLevel L = new ServerLevel(TestWorld.server(), Level.OVERWORLD, 0L);

	static ServerLevel level(ResourceKey<Biome> biome, int stone, int top) {
		var biomes = L.registryAccess().lookupOrThrow(Registries.BIOME);
		Worldgen.saltBiome = biomes.getOrThrow(Worldgen.SALT_CAVES);
		// Seed 11; base height is top + 1, matching the highest block the fill writes.
		return new ServerLevel(L.getServer(), Level.OVERWORLD, 11L, new ChunkGenerator(new MultiNoiseBiomeSource(List.of(biomes.getOrThrow(biome)))) {
			public int getBaseHeight(int x, int z, Heightmap.Types t, LevelHeightAccessor l, RandomState r) { return top + 1; }
			public void fillFromNoise(RandomState r, ChunkAccess c) {
				var o = c.getPos();
				// Fills every column from y -64 to top: stone up to stone, water above. Flag 512
				// is passed through to setBlockState.
				for (BlockPos p : BlockPos.betweenClosed(o.x * 16, -64, o.z * 16, o.x * 16 + 15, top, o.z * 16 + 15))
					c.setBlockState(p, (p.getY() > stone ? Blocks.WATER : Blocks.STONE).defaultBlockState(), 512);
			}
		});
	}

	static long count(ServerLevel l, BlockPos from, int up, String block) {
		// Counts blocks of the given id in a 16 by 16 area rising up blocks from from.
		return BlockPos.betweenClosedStream(from, from.offset(15, up, 15)).filter(p -> l.getBlockState(p).is(JalreVan.block(block))).count();
	}

	static boolean is(BlockPos p, int x, int y, int z, Block b) { return L.getBlockState(p.offset(x, y, z)).is(b); }

	static void piece(String template, BlockPos at) {
		// The box spans 17 by 17 blocks around at, between y 92 and 108.
		var box = new BoundingBox(at.getX() - 8, 92, at.getZ() - 8, at.getX() + 8, 108, at.getZ() + 8);
		new PoolElementStructurePiece(L.getServer().getStructureTemplateManager(), new SinglePoolElement(Either.left(Identifier.withDefaultNamespace(template))), at, Rotation.NONE, box)
				.postProcess(L, L.structureManager(), null, L.getRandom(), box, new ChunkPos(at.getX() >> 4, at.getZ() >> 4), at);
	}

	static boolean lists(ServerLevel l) { return l.getChunkSource().getGenerator().getBiomeSource().possibleBiomes().contains(Worldgen.saltBiome); }

	@Test
	void saltCaves() {
		ServerLevel desert = level(Biomes.DESERT, 79, 79), plain = level(Biomes.PLAINS, 79, 79);
		int salt = 0;
		// Takes 14 samples 32 blocks apart, from x 11000 to 11416.
		for (int x = 11000; x < 11448; x += 32) {
			var pos = new BlockPos(x, 0, 11000);
			if (desert.getBiome(pos).is(Worldgen.SALT_CAVES)) salt++;
			// At 200 above and 60 below each sample the biome stays desert, and the plains level
			// never shows salt caves.
			assertTrue(desert.getBiome(pos.above(200)).is(Biomes.DESERT) && desert.getBiome(pos.below(60)).is(Biomes.DESERT) && plain.getBiome(pos).is(Biomes.PLAINS));
		}
		// Some but not all 14 samples must be salt caves, and only the desert's biome source lists
		// the biome.
		assertTrue(salt > 0 && salt < 14 && lists(desert) && !lists(plain));
	}

	@Test
	void deposits() {
		var desert = level(Biomes.DESERT, 79, 79);
		// The river level has stone up to 40 and water up to 50; dense clay must appear in the
		// layer at y 40.
		assertTrue(count(level(Biomes.RIVER, 40, 50), new BlockPos(0, 40, 0), 0, "dense_clay") > 0);
		boolean salt = false;
		int x = 12000;
		// Steps 32 east until the biome at y 0 is salt caves; at every step, pink salt must be
		// present exactly when that biome is.
		for (; !salt; x += 32) {
			var chunk = new BlockPos(x, -30, 12000);
			salt = desert.getBiome(chunk.above(30)).is(Worldgen.SALT_CAVES);
			assertEquals(salt, count(desert, chunk, 75, "pink_salt_block") > 0);
		}
		// The loop has already added 32 after the match, so x - 32 is the chunk where salt was
		// found.
		var crystals = BlockPos.betweenClosedStream(new BlockPos(x - 32, -30, 12000), new BlockPos(x - 17, 45, 12015)).filter(p -> desert.getBlockState(p).is(JalreVan.block("salt_crystal"))).toList();
		// Every crystal must rest on a non-empty block.
		assertTrue(!crystals.isEmpty() && crystals.stream().noneMatch(p -> desert.isEmptyBlock(p.below())));
	}

	@Test
	void looseAgate() {
		var bed = new BlockPos(13024, 41, 13024);
		// The bed at y 41 sits just above stone height 40, in water, on the river level.
		assertTrue(level(Biomes.RIVER, 40, 50).getBlockState(bed).is(JalreVan.block("loose_agate")));
		assertTrue(level(Biomes.PLAINS, 40, 50).getBlockState(bed).is(Blocks.WATER));
	}

	static void loot(ServerLevel l, BlockPos pos, String n) {
		var k = ((RandomizableContainerBlockEntity) l.getBlockEntity(pos)).getLootTable();
		assertTrue(k.identifier().equals(JalreVan.id("chests/" + n)) && l.registryAccess().lookupOrThrow(Registries.LOOT_TABLE).containsKey(k));
	}

	static StructureStart quarry(ServerLevel l) {
		return l.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(JalreVan.id("abandoned_quarry"))
				.generate(new Structure.GenerationContext(l.getChunkSource().getGenerator(), l.getChunkSource().randomState(), new ChunkPos(0, 0), l));
	}

	@Test
	void quarry() {
		var l = level(Biomes.PLAINS, 79, 79);
		// The box covers four chunks around the origin, from -16 to 15 on x and z.
		quarry(l).placeInChunk(l, l.structureManager(), null, l.getRandom(), new BoundingBox(-16, 0, -16, 15, 99, 15), new ChunkPos(0, 0));
		assertTrue(l.getBlockState(new BlockPos(8, 60, 8)).is(Blocks.WATER));
		loot(l, new BlockPos(-13, 81, -13), "quarry_starter");
		loot(l, new BlockPos(7, 80, -15), "quarry_rim");
		// A level with stone and top both at 40 must yield no quarry start.
		assertNull(quarry(level(Biomes.PLAINS, 40, 40)));
	}

	@Test
	void quarrySetPlacesOneStartPerRegion() {
		// Seed 5 with flat base height 80, no terrain fill and no decoration, so only structure
		// starts are checked.
		var l = new ServerLevel(L.getServer(), Level.OVERWORLD, 5L, new ChunkGenerator(new MultiNoiseBiomeSource(List.of(L.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS)))) {
			public int getBaseHeight(int x, int z, Heightmap.Types t, LevelHeightAccessor h, RandomState r) { return 80; }
			public void fillFromNoise(RandomState r, ChunkAccess c) {}
			public void applyBiomeDecoration(WorldGenLevel l, ChunkAccess c, StructureManager m) {}
		});
		var quarry = l.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(JalreVan.id("abandoned_quarry"));
		List<ChunkPos> starts = new java.util.ArrayList<>();
		// Scans 32 by 32 chunks; exactly one of them may hold a quarry start.
		for (int x = 0; x < 32; x++) for (int z = 0; z < 32; z++) if (l.getChunk(x, z, ChunkStatus.FULL, true).getAllStarts().containsKey(quarry)) starts.add(new ChunkPos(x, z));
		assertEquals(1, starts.size());
		BlockPos middle = new BlockPos(starts.getFirst().getMiddleBlockX(), 60, starts.getFirst().getMiddleBlockZ());
		assertTrue(l.getBlockState(middle).is(Blocks.WATER) && l.getBlockState(middle.offset(20, 18, 0)).is(Blocks.DIRT));
	}

	static BlockPos spot(boolean lucky, int x) {
		BlockPos p;
		// Steps 20 east from x until hasSculpture(0, p) equals lucky, so each call continues after
		// the previous spot.
		do p = new BlockPos(x += 20, 100, 11600); while (StructureDecorations.hasSculpture(0, p) != lucky);
		return p;
	}

	@Test
	void wellSculptures() {
		var well = new BlockPos(11500, 100, 11500);
		L.setBlock(well, Blocks.WATER.defaultBlockState(), 2);
		String[] n = {"village/town_centers/w", "village/zombie/town_centers/w", "village/houses/w"};
		// Saves a 1 by 1 by 1 capture of the water block under each village template id, so the
		// pieces load from these.
		for (String t : n) L.getServer().getStructureTemplateManager().getOrCreate(Identifier.withDefaultNamespace(t)).fillFromWorld(L, well, new Vec3i(1, 1, 1));
		BlockPos a = spot(true, 11600), b = spot(true, a.getX()), c = spot(true, b.getX()), d = spot(false, c.getX());
		piece(n[0], a);
		piece(n[1], b);
		piece(n[2], c);
		piece(n[0], d);
		// The three lucky spots expect a bell, a cobweb and air at the given offsets; the unlucky
		// spot expects air.
		assertTrue(is(a, 0, 1, -2, Blocks.BELL) && is(b, -1, 2, -1, Blocks.COBWEB) && is(c, 0, 2, 0, Blocks.AIR) && is(d, 0, 2, 0, Blocks.AIR));
	}

	@Test
	void ancientCityJaws() {
		var floor = new BlockPos(11008, 100, 14008);
		for (BlockPos p : BlockPos.betweenClosed(floor, floor.offset(15, 1, 15))) L.setBlock(p, Blocks.DEEPSLATE_TILES.defaultBlockState(), 2);
		// The piece is centred 8 blocks in from the floor's corner, over the deepslate tile slab.
		piece("ancient_city/a", floor.offset(8, 0, 8));
		assertTrue(count(L, floor.above(), 0, "sculk_jaw") > 0);
	}
}
