/*
 * Checks three behaviours. Water sediment particles appear on the client level next to water. A
 * block break refused outside the world border keeps its crack mark. Stopping the server clears
 * map echoes. motes drives client animateTick and scans the recorded effects, and echoed scans the
 * last packet sent to a player.
 */
package dev.jalrevan;

import static org.junit.jupiter.api.Assertions.*;
import net.fabricmc.loader.impl.launch.FabricStart;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ClientboundMapItemDataPacket;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SedimentAndEchoTest {
    static final ServerLevel L = TestWorld.level();
    static final BlockState stone = Blocks.STONE.defaultBlockState();

    static ServerPlayer miner(BlockPos at, Item tool) {
        var p = TestWorld.player(at.getX(), at.getY() + 1, 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(tool));
        return p;
    }

    static int motes(Block block, int x, Block beside) {
        // Uses the running client if there is one; otherwise it starts one through FabricStart.
        ClientLevel c = (Minecraft.getInstance() != null ? Minecraft.getInstance() : FabricStart.startClient()).level;
        c.recorded.clear();
        c.setBlockAndUpdate(new BlockPos(x, 64, 0), block.defaultBlockState());
        c.setBlockAndUpdate(new BlockPos(x + 1, 64, 0), beside.defaultBlockState());
        // Runs up to 600 animate ticks and returns the block x of the first matching particle, or
        // 0 if none appears. For example, sand at 10000 with water at 10001 returns 10001.
        for (int t = 0; t < 600; t++) {
            c.animateTick(x, 64, 0);
            for (var r : c.recorded) if (r.what() == WaterSediment.type(block.defaultBlockState())) return BlockPos.containing((Vec3) r.pos()).getX();
        }
        return 0;
    }

    @Test
    void sandAndGravelBesideWaterGiveMotes() {
        assertEquals(10001, motes(Blocks.SAND, 10000, Blocks.WATER));
        assertEquals(10021, motes(Blocks.GRAVEL, 10020, Blocks.WATER));
        assertEquals(0, motes(Blocks.RED_SAND, 10040, Blocks.AIR));
    }

    @Test
    void failedRemovalKeepsTheMark() {
        BlockPos pos = new BlockPos(30_000_000, 64, 0), side = pos.west();
        // The block is set straight on the chunk, which is loaded to FULL status first, with
        // update flag 3.
        L.getChunk(pos.getX() >> 4, 0, net.minecraft.world.level.chunk.status.ChunkStatus.FULL, true).setBlockState(pos, stone, 3);
        L.setBlockAndUpdate(side, stone);
        WorldState.get(L).put("crack", pos, Direction.UP.ordinal());
        L.getWorldBorder().setCenter(100, 0);
        // The finally block restores the border centre to 0, 0 even if the break throws, so later
        // tests see the usual border.
        try { miner(pos, Items.IRON_PICKAXE).gameMode.destroyBlock(pos); } finally { L.getWorldBorder().setCenter(0, 0); }
        assertTrue(L.getBlockState(side).is(Blocks.STONE));
        // The UP mark must still be there after the refused break.
        assertEquals(Direction.UP.ordinal(), WorldState.get(L).get("crack", pos, -1L));
    }

    @Test
    void serverStopRestoresEchoes() {
        BlockPos pos = new BlockPos(10000, -20, 0);
        // Fills a stone box from (-1, -1, -1) to (1, 1, 4) around pos, then opens an air pocket
        // three blocks south.
        for (BlockPos b : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 4))) L.setBlockAndUpdate(b, stone);
        L.setBlockAndUpdate(pos.south(3), Blocks.AIR.defaultBlockState());
        var p = miner(pos, Items.IRON_PICKAXE);
        p.setItemInHand(InteractionHand.OFF_HAND, MapItem.create(L, pos.getX(), pos.getZ(), (byte) 0, false, false));
        p.gameMode.destroyBlock(pos);
        assertTrue(echoed(p));
        // Stops the server returned by FabricStart.startServer, then runs one tick on TestWorld's
        // server before reading the last packet again.
        FabricStart.startServer().stopServer();
        TestWorld.server().runTicks(1);
        assertFalse(echoed(p));
    }

    static boolean echoed(ServerPlayer p) {
        // Returns true if the latest map packet's colour patch contains byte 116. The cast fails
        // if the last packet is not map data, and orElseThrow fails if it has no patch.
        for (byte b : ((ClientboundMapItemDataPacket) p.connection.sentPackets.getLast()).colorPatch().orElseThrow().mapColors()) if (b == 116) return true;
        return false;
    }
}
