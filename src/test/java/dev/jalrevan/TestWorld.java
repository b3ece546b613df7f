package dev.jalrevan;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.loader.impl.launch.FabricStart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** One stand-in server, started through the Fabric start, shared by the tests; each test uses its own spot. */
final class TestWorld {
    private static MinecraftServer server;

    private TestWorld() {}

    static synchronized MinecraftServer server() {
        if (server == null) server = FabricStart.startServer();
        return server;
    }

    static ServerLevel level() { return server().overworld(); }

    /** A survival player who joined the server, standing at the given spot. */
    static ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server(), level(), new GameProfile(UUID.randomUUID(), "tester"), ClientInformation.createDefault());
        player.setPos(x, y, z);
        server().getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** The player uses the stack in the main hand on a block face, as the game's use packet does. */
    static InteractionResult useOn(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, player.level(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).relative(face, 0.5), face, pos, false));
    }
}
