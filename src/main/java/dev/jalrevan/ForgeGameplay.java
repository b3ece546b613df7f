/*
 * Connects the mod's gameplay logic to the Forge event bus: each listener forwards a Forge event
 * to Interactions, Logistics, Harvesting, ProcessCauldronBlock, WorldMechanics or Worldgen. Player
 * interactions that return anything other than PASS cancel the event. Server start fills
 * Worldgen.saltBiome, and server stop clears it. Stopping also calls Logistics and WorldMechanics
 * before shutdown.
 */
package dev.jalrevan;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;

final class ForgeGameplay {

    private ForgeGameplay() {
    }

    /**
     * Each call adds a new set of listeners, so every handler runs once for each time this method
     * was called.
     */
    static void register() {
        IEventBus bus = MinecraftForge.EVENT_BUS;

        bus.addListener((PlayerInteractEvent.RightClickBlock e) -> finish(e,
                Interactions.useBlock(e.getEntity(), e.getLevel(), e.getHand(), e.getHitVec())));
        bus.addListener((PlayerInteractEvent.RightClickItem e) -> finish(e,
                Interactions.useItem(e.getEntity(), e.getLevel(), e.getHand())));
        // The entity hit result is built from the target and the event's local position, then
        // passed to Logistics.interact.
        bus.addListener((PlayerInteractEvent.EntityInteract e) -> finish(e,
                Logistics.interact(e.getEntity(), e.getLevel(), e.getHand(), e.getTarget(),
                        new EntityHitResult(e.getTarget(), e.getTarget().m_20182_().m_82549_(e.getLocalPos())))));

        bus.addListener((BlockEvent.BreakEvent e) -> {
            Level level = e.getPlayer().m_9236_();
            // The block entity is read here, while the break event is still pending.
            BlockEntity blockEntity = level.m_7702_(e.getPos());
            if (!Harvesting.before(level, e.getPlayer(), e.getPos(), e.getState(), blockEntity)) {
                // A false result from Harvesting.before cancels the break.
                e.setCanceled(true);
            }
        });

        bus.addListener((EntityJoinLevelEvent e) -> {
            // Only server levels are handled, so client-side joins and leaves never reach
            // Logistics.
            if (e.getLevel() instanceof ServerLevel) {
                Logistics.onEntityLoad(e.getEntity());
            }
        });
        bus.addListener((EntityLeaveLevelEvent e) -> {
            if (e.getLevel() instanceof ServerLevel) {
                Logistics.removed(e.getEntity());
            }
        });
        // A logout also sends the player through Logistics.removed, separate from the level-leave
        // listener.
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent e) ->
                Logistics.removed(e.getEntity()));

        bus.addListener((ChunkEvent.Load e) -> {
            // This runs only when the level is a ServerLevel and the chunk is a LevelChunk.
            if (e.getLevel() instanceof ServerLevel level && e.getChunk() instanceof LevelChunk chunk) {
                ProcessCauldronBlock.restoreChunk(level, chunk);
            }
        });

        bus.addListener((TickEvent.ServerTickEvent e) -> {
            // Server ticks fire in both START and END phases. Returning early on START makes each
            // level run once per tick, at the end.
            if (e.phase != TickEvent.Phase.END) {
                return;
            }
            for (ServerLevel level : e.getServer().m_129785_()) {
                Logistics.flushVisuals(level);
                WorldMechanics.tick(level);
            }
        });

        bus.addListener((ServerStartingEvent e) -> {
            Worldgen.saltBiome = e.getServer()
                    .m_206579_().m_255025_(Registries.f_256952_)
                    .m_255043_(Worldgen.SALT_CAVES);
        });

        bus.addListener((ServerStoppingEvent e) -> {
            Logistics.onServerStopping(e.getServer());
            WorldMechanics.restoreEchoes(Long.MAX_VALUE);
        });

        // Resetting saltBiome to null leaves no holder from a stopped server for a later server
        // start to read.
        bus.addListener((ServerStoppedEvent e) -> Worldgen.saltBiome = null);
    }

    private static void finish(PlayerInteractEvent event, InteractionResult result) {
        // With PASS, the event is left alone. Any other result, such as FAIL, is stored as the
        // cancellation result before the event is cancelled.
        if (result != InteractionResult.PASS) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }
}
