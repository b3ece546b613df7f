/*
 * Hooks gameplay handlers onto the NeoForge game event bus. Right-clicks on blocks, items and
 * entities go to interaction handlers, whose result the shared finish helper turns into a
 * cancellation. Block breaks can be vetoed, and entity, logout and chunk-load events feed
 * logistics tracking and cauldron restoration. Each server tick flushes visual removals and then
 * runs world mechanics for every level. Server start resolves the salt caves biome into a static
 * field, and server stop clears it.
 */
package dev.jalrevan;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

final class NeoGameplay {
    private NeoGameplay() {
    }

    static void register() {
        IEventBus bus = NeoForge.EVENT_BUS;

        bus.addListener((PlayerInteractEvent.RightClickBlock event) -> finish(
                Interactions.useBlock(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec()),
                event::setCancellationResult,
                event::setCanceled
        ));
        bus.addListener((PlayerInteractEvent.RightClickItem event) -> finish(
                Interactions.useItem(event.getEntity(), event.getLevel(), event.getHand()),
                event::setCancellationResult,
                event::setCanceled
        ));
        // The event gives the click point relative to the entity, so adding the entity's position
        // turns it into the world coordinate that EntityHitResult expects.
        bus.addListener((PlayerInteractEvent.EntityInteractSpecific event) -> finish(
                Logistics.interact(event.getEntity(), event.getLevel(), event.getHand(), event.getTarget(),
                        new EntityHitResult(event.getTarget(), event.getTarget().position().add(event.getLocalPos()))),
                event::setCancellationResult,
                event::setCanceled
        ));

        bus.addListener((BlockEvent.BreakEvent event) -> {
            Level level = event.getPlayer().level();
            // The block entity is looked up while the block still stands, so Harvesting can
            // inspect it. A false return cancels the break.
            BlockEntity blockEntity = level.getBlockEntity(event.getPos());
            if (!Harvesting.before(level, event.getPlayer(), event.getPos(), event.getState(), blockEntity))
                event.setCanceled(true);
        });

        bus.addListener((EntityJoinLevelEvent event) -> {
            // Client-side levels are ignored, so logistics only tracks server entities.
            if (event.getLevel() instanceof ServerLevel)
                Logistics.onLoad(event.getEntity());
        });
        bus.addListener((EntityLeaveLevelEvent event) -> {
            if (event.getLevel() instanceof ServerLevel)
                Logistics.removed(event.getEntity());
        });
        // Logged-out players take the same removal path as entities leaving a server level, with
        // no level check.
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> Logistics.removed(event.getEntity()));
        bus.addListener((ChunkEvent.Load event) -> {
            // Only fully loaded LevelChunk instances in server levels are restored. Other chunk
            // types are skipped.
            if (event.getLevel() instanceof ServerLevel level && event.getChunk() instanceof LevelChunk chunk)
                ProcessCauldronBlock.restoreChunk(level, chunk);
        });

        bus.addListener((ServerTickEvent.Post event) -> {
            // For each level, visual removals are flushed before world mechanics tick.
            for (ServerLevel level : event.getServer().getAllLevels()) {
                Visuals.flushRemovals(level);
                WorldMechanics.tick(level);
            }
        });

        // getOrThrow throws if the SALT_CAVES key is missing from the biome registry, so server
        // start fails instead of leaving the field null.
        bus.addListener((ServerStartingEvent event) -> Worldgen.saltBiome =
        event.getServer().registryAccess()
                .lookupOrThrow(Registries.BIOME)
                .getOrThrow(Worldgen.SALT_CAVES));
        bus.addListener((ServerStoppingEvent event) -> {
            Logistics.onStop(event.getServer());
            WorldMechanics.restoreEchoes(Long.MAX_VALUE);
        });
        // Clearing the field keeps a biome holder from a stopped server from being reused by a
        // later server in the same process.
        bus.addListener((ServerStoppedEvent event) -> Worldgen.saltBiome = null);
    }

    private static void finish(InteractionResult result,
                               Consumer<InteractionResult> cancelResult,
                               Consumer<Boolean> cancel) {
        // PASS leaves the event untouched, so later listeners and vanilla handling go ahead. Any
        // other result, such as SUCCESS, becomes the cancellation result and cancels the event.
        if (result != InteractionResult.PASS) {
            cancelResult.accept(result);
            cancel.accept(true);
        }
    }
}
