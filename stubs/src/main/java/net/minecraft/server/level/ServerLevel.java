// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: only what the mod uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, server.registryAccess(), -64, 384, RandomSource.create(seed));
        this.server = server;
        this.seed = seed;
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public long getSeed() { return seed; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public GameRules getGameRules() { return server.getGameRules(); }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    @Override public List<ServerPlayer> players() { return players; }
    public Entity getEntity(UUID uuid) { for (Entity e : getAllEntities()) if (e.getUUID().equals(uuid)) return e; return null; }
    @Override public MapItemSavedData getMapData(MapId id) { return server.overworld().getDataStorage().get(MapItemSavedData.type(id)); }
    public BlockPos findNearestMapStructure(TagKey<Structure> structureTag, BlockPos origin, int searchRadius, boolean skipKnownStructures) { return null; }

    @Override
    protected void onChunkLoaded(LevelChunk chunk) {
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk, true);
    }

    @Override
    protected void onEntityAdded(Entity entity) {
        if (entity instanceof ServerPlayer player) players.add(player);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    protected void onEntityRemoved(Entity entity) {
        if (entity instanceof ServerPlayer player) players.remove(player);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>(scheduledTicks.stream().filter(t -> t.triggerTick() <= gameTime).sorted(Comparator.comparingLong(ScheduledTick::triggerTick)).toList());
        scheduledTicks.removeAll(due);
        for (ScheduledTick t : due) {
            if (t.type() instanceof Block block && getBlockState(t.pos()).is(block)) getBlockState(t.pos()).tick(this, t.pos(), random);
            if (t.type() instanceof Fluid fluid && getFluidState(t.pos()).is(fluid)) getFluidState(t.pos()).tick(this, t.pos(), getBlockState(t.pos()));
        }
        int speed = getGameRules().get(GameRules.RANDOM_TICK_SPEED);
        for (LevelChunk chunk : List.copyOf(chunks.values())) chunk.findBlocks(BlockState::isRandomlyTicking, (pos, state) -> {
            if (random.nextInt(4096) < speed && getBlockState(pos) == state) state.randomTick(this, pos, random);
        });
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved() || entity.isPassenger()) continue;
            entity.tick();
            for (Entity passenger : List.copyOf(entity.getPassengers())) if (!passenger.isRemoved()) passenger.rideTick();
        }
        tickBlockEntities();
    }

    public void unload() { unloadEntities(); }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        recorded.add(new Recorded("particle", particle, new Vec3(x, y, z), count));
        return 1;
    }
}
