/*
 * Tests world mechanics on the shared overworld: copper weathering boosts, smooth stone erosion,
 * the sculk jaw's phases, falling loose agate, the limestone button's press length, and the salt
 * cave moisture effect. Each test works at its own offset through at, which adds 10000 to x.
 * WorldState marks are read through mark. ticks can raise the random tick speed for a run and then
 * restores it to 3.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WorldMechanicsTest {
    static final ServerLevel L = TestWorld.level();

    static void ticks(int n) { TestWorld.server().runTicks(n); }
    /**
     * Sets RANDOM_TICK_SPEED to speed, runs n ticks, then sets it back to 3, so later tests tick
     * at that rate.
     */
    static void ticks(int speed, int n) { speed(speed); ticks(n); speed(3); }
    static void speed(int n) { L.getGameRules().set(GameRules.RANDOM_TICK_SPEED, n, TestWorld.server()); }
    static BlockPos at(int x, int y) { return new BlockPos(10000 + x, y, 0); }
    static void set(BlockPos pos, Block block) { L.setBlockAndUpdate(pos, block.defaultBlockState()); }
    /**
     * Returns -1 when no mark is stored for key at pos.
     */
    static long mark(String key, BlockPos pos) { return WorldState.get(L).get(key, pos, -1L); }
    static boolean heard(Object sound) { return L.recorded.stream().anyMatch(r -> r.what() == sound); }
    static boolean is(BlockPos pos, Block block) { return L.getBlockState(pos).is(block); }
    static int phase(BlockPos jaw) { return L.getBlockState(jaw).getValue(SculkJawBlock.PHASE); }

    /**
     * Places 64 blocks from at(x, 64) eastward. treat uses an oxidizer reagent on each block, and
     * open makes p open each one as a chest, so open needs a chest block.
     */
    static void row(ServerPlayer p, int x, Block block, boolean treat, boolean open) {
        for (int i = x; i < x + 64; i++) {
            set(at(i, 64), block);
            if (treat) TestWorld.useOn(p, new ItemStack(JalreVan.item("oxidizer_reagent")), at(i, 64), Direction.UP);
            if (open) ((ChestBlockEntity) L.getBlockEntity(at(i, 64))).startOpen(p);
        }
    }

    /**
     * Counts how many of the 64 blocks in the row have turned into something else.
     */
    static int aged(int x, Block block) {
        int n = 0;
        for (int i = x; i < x + 64; i++) if (!is(at(i, 64), block)) n++;
        return n;
    }

    @Test
    void copperWeatheringBoosts() {
        var p = TestWorld.player(10000.5, 70, 0.5);
        row(p, 0, Blocks.COPPER_BLOCK, false, false);
        row(p, 200, Blocks.COPPER_BLOCK, true, false);
        // This row gets no reagent; it is expected to age faster because of the agent placed
        // within its span at x 430.
        row(p, 400, Blocks.COPPER_BLOCK, false, false);
        row(p, 600, Blocks.COPPER_CHEST, true, false);
        // The same treated chests as the row before, but held open by p, so they should age less.
        row(p, 800, Blocks.COPPER_CHEST, true, true);
        TestWorld.useOn(p, new ItemStack(JalreVan.item("air_agent_block")), at(430, 64), Direction.UP);
        assertTrue(mark("agent", at(430, 65)) >= 0);
        // Runs 8 ticks at random tick speed 4096.
        ticks(4096, 8);
        int plain = aged(0, Blocks.COPPER_BLOCK);
        assertTrue(aged(200, Blocks.COPPER_BLOCK) > plain + 8);
        assertTrue(aged(400, Blocks.COPPER_BLOCK) > plain + 8);
        // Open treated chests must age at least 6 fewer than closed ones.
        assertTrue(aged(600, Blocks.COPPER_CHEST) > aged(800, Blocks.COPPER_CHEST) + 5);
        set(at(430, 65), Blocks.STONE);
        set(at(200, 64), Blocks.STONE);
        // Replacing the agent and a treated block with stone must clear both marks back to -1.
        assertEquals(-1, mark("agent", at(430, 65)));
        assertEquals(-1, mark("reagent", at(200, 64)));
    }

    @Test
    void smoothStoneErosion() {
        // The smooth stone sits in a 3 by 3 by 3 stone box with air above it and a water source
        // two blocks up.
        BlockPos stone = at(1000, 64), source = stone.above(2);
        for (BlockPos wall : BlockPos.betweenClosed(stone.offset(-1, 0, -1), stone.offset(1, 2, 1))) set(wall, Blocks.STONE);
        set(stone.above(), Blocks.AIR);
        set(stone, Blocks.SMOOTH_STONE);
        set(source, Blocks.WATER);
        ticks(10);
        long started = mark("erosion", stone);
        assertTrue(started > 0);
        set(source, Blocks.AIR);
        // Without water for 30 ticks, the erosion mark is removed.
        ticks(30);
        assertEquals(-1, mark("erosion", stone));
        set(source, Blocks.WATER);
        ticks(10);
        // With water back, the new mark must be more than 30 above the first one, not the old
        // value kept.
        assertTrue(mark("erosion", stone) > started + 30);
        // Random ticks are off for these 48,020 ticks, so the change to cobblestone has to come
        // from elapsed ticks.
        ticks(0, 48_020);
        assertTrue(is(stone, Blocks.COBBLESTONE));
    }

    @Test
    void sculkJaw() {
        BlockPos jaw = at(2000, 64);
        set(jaw, JalreVan.block("sculk_jaw"));
        var zombie = new Zombie(EntityType.ZOMBIE, L);
        // World x 12000.5 is at(2000) plus 0.5, so the zombie stands on top of the jaw.
        zombie.setPos(12000.5, 65, 0.5);
        L.addFreshEntity(zombie);
        ticks(1);
        assertEquals(1, phase(jaw));
        // Moves the zombie 3 blocks east and 5 blocks up, then gives it velocity; one tick later
        // its x velocity must be zero.
        zombie.setPos(12003.5, 70, 0.5);
        zombie.setDeltaMovement(0.4, 0.3, 0.4);
        ticks(1);
        assertEquals(0, zombie.getDeltaMovement().x);
        zombie.discard();
        // Once the zombie is gone, the jaw reaches phase 4 after 59 more ticks and returns to
        // phase 0 after another 20.
        ticks(59);
        assertEquals(4, phase(jaw));
        ticks(20);
        assertEquals(0, phase(jaw));
    }

    @Test
    void looseAgateFalls() {
        BlockPos floor = at(3000, 64), agate = floor.above(5);
        set(floor, Blocks.STONE);
        set(agate, JalreVan.block("loose_agate"));
        ticks(3);
        // Exactly one falling block entity must be within 2 blocks of the agate's start.
        assertEquals(1, L.getEntitiesOfClass(FallingBlockEntity.class, new AABB(agate).inflate(2), e -> true).size());
        assertTrue(heard(CQSounds.AGATE_START_FALL));
        ticks(40);
        assertTrue(is(floor.above(), JalreVan.block("loose_agate")));
        assertTrue(heard(CQSounds.AGATE_SETTLE));
        BlockPos rail = at(3002, 65);
        set(rail.below(), Blocks.STONE);
        set(rail, Blocks.RAIL);
        set(rail.above(5), JalreVan.block("loose_agate"));
        // Agate dropped onto a rail leaves the rail in place; the settle sound is recorded at x
        // 13002.5, the centre of the rail's column.
        ticks(43);
        assertTrue(is(rail, Blocks.RAIL));
        assertTrue(L.recorded.stream().anyMatch(r -> r.what() == CQSounds.AGATE_SETTLE && r.pos() instanceof Vec3 v && v.x == 13002.5));
    }

    @Test
    void limestoneButton() {
        BlockPos button = at(4000, 65);
        set(button, JalreVan.block("polished_limestone_button"));
        TestWorld.useOn(TestWorld.player(14000.5, 65, 2.5), ItemStack.EMPTY, button, Direction.UP);
        // The button is still powered after 19 ticks and unpowered on the 20th.
        ticks(19);
        assertTrue(L.getBlockState(button).getValue(ButtonBlock.POWERED));
        ticks(1);
        assertFalse(L.getBlockState(button).getValue(ButtonBlock.POWERED));
    }

    @Test
    void moistureSuck() {
        var salt = L.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Worldgen.SALT_CAVES);
        // Sets the salt caves biome in the chunk at x 15000; x 15100 is in another chunk (15000 >>
        // 4 is 937, 15100 >> 4 is 943).
        L.getChunk(15000 >> 4, 0, ChunkStatus.FULL, true).fillBiomesFromNoise((x, y, z) -> salt);
        var dry = TestWorld.player(15000.5, 64, 0.5);
        var wet = TestWorld.player(15100.5, 64, 0.5);
        ticks(0, 3600);
        assertTrue(dry.hasEffect(JalreVan.MOISTURE_SUCK));
        assertFalse(wet.hasEffect(JalreVan.MOISTURE_SUCK));
        set(at(5000, 62), Blocks.STONE);
        float before = dry.getFoodData().getExhaustionLevel();
        dry.gameMode.destroyBlock(at(5000, 62));
        // Breaking stone under the effect adds 0.01 exhaustion, within 1e-6.
        assertEquals(0.01F, dry.getFoodData().getExhaustionLevel() - before, 1e-6);
        var water = new ItemStack(Items.POTION);
        water.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER));
        dry.setItemInHand(InteractionHand.MAIN_HAND, water);
        dry.gameMode.useItem(dry, L, water, InteractionHand.MAIN_HAND);
        // 32 ticks lets the water potion finish drinking, which must remove the effect.
        ticks(32);
        assertFalse(dry.hasEffect(JalreVan.MOISTURE_SUCK));
    }
}
