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
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private int lastMapId = -1;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager(this);
    private final java.util.Set<LevelChunk> ungenerated = new java.util.HashSet<>();
    private boolean generating;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) { this(server, dimension, seed, null); }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, ChunkGenerator generator) {
        super(dimension, false, server.registryAccess(), -64, 384, RandomSource.create(seed));
        this.server = server;
        this.seed = seed;
        chunkSource.generator = generator;
        chunkSource.randomState = new RandomState(seed);
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public long getSeed() { return seed; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public StructureManager structureManager() { return structureManager; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public GameRules getGameRules() { return server.getGameRules(); }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    @Override public List<ServerPlayer> players() { return players; }
    public Entity getEntity(UUID uuid) { for (Entity e : getAllEntities()) if (e.getUUID().equals(uuid)) return e; return null; }
    @Override public MapItemSavedData getMapData(MapId id) { return server.overworld().getDataStorage().get(MapItemSavedData.type(id)); }
    public void setMapData(MapId id, MapItemSavedData data) { server.overworld().getDataStorage().set(MapItemSavedData.type(id), data); }
    public MapId getFreeMapId() { return new MapId(++server.overworld().lastMapId); }
    /**
     * Only structure starts in chunks already loaded are searched, unlike Minecraft, which asks
     * the chunk generator to locate structures, including ones not yet generated.
     */
    public BlockPos findNearestMapStructure(TagKey<Structure> structureTag, BlockPos origin, int searchRadius, boolean skipKnownStructures) {
        BlockPos best = null;
        for (LevelChunk chunk : chunks.values()) for (StructureStart start : chunk.getAllStarts().values()) {
            ChunkPos at = start.getChunkPos();
            BlockPos pos = new BlockPos(at.getMinBlockX(), 0, at.getMinBlockZ());
            if (Math.max(Math.abs(at.x - (origin.getX() >> 4)), Math.abs(at.z - (origin.getZ() >> 4))) <= searchRadius && registryAccess().lookupOrThrow(Registries.STRUCTURE).wrapAsHolder(start.getStructure()).is(structureTag)
                    && (best == null || pos.distSqr(origin) < best.distSqr(origin))) best = pos;
        }
        return best;
    }

    @Override
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        LevelChunk chunk = super.getChunk(x, z, status, load);
        if (!generating && ungenerated.remove(chunk)) onChunkLoaded(chunk, true);
        return chunk;
    }

    @Override
    protected void onChunkLoaded(LevelChunk chunk, boolean created) {
        ChunkGenerator generator = chunkSource.generator;
        if (created && generator != null) {
            if (generating) { ungenerated.add(chunk); return; }
            generating = true;
            try {
                generator.createBiomes(chunkSource.randomState, chunk);
                generator.fillFromNoise(chunkSource.randomState, chunk);
                generator.createStructures(this, chunkSource.randomState, chunk, structureManager);
                generator.applyBiomeDecoration(this, chunk, structureManager);
            } finally { generating = false; }
        }
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk, created);
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(this, chunk));
    }

    @Override
    protected void onEntityAdded(Entity entity) {
        if (entity instanceof ServerPlayer player) players.add(player);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }

    @Override
    protected void onEntityRemoved(Entity entity) {
        if (entity instanceof ServerPlayer player) players.remove(player);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
        NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>(scheduledTicks.values().stream().filter(t -> t.triggerTick() <= gameTime).sorted(Comparator.comparingLong(ScheduledTick::triggerTick)).toList());
        due.forEach(t -> scheduledTicks.remove(List.of(t.pos(), t.type())));
        for (ScheduledTick t : due) {
            if (t.type() instanceof Block block && getBlockState(t.pos()).is(block)) getBlockState(t.pos()).tick(this, t.pos(), random);
            if (t.type() instanceof Fluid fluid && getFluidState(t.pos()).is(fluid)) getFluidState(t.pos()).tick(this, t.pos(), getBlockState(t.pos()));
        }
        int speed = getGameRules().get(GameRules.RANDOM_TICK_SPEED);
        // Each random-ticking block gets a speed/4096 chance per tick, for example 3/4096 when the
        // rule is 3, while Minecraft picks speed random positions in each 16x16x16 section, so
        // only the expected rate matches.
        if (speed > 0) for (LevelChunk chunk : List.copyOf(chunks.values())) for (long at : List.copyOf(chunk.randomTicking)) {
            BlockPos pos = BlockPos.of(at);
            if (random.nextInt(4096) < speed) getBlockState(pos).randomTick(this, pos, random);
        }
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved() || entity.isPassenger()) continue;
            entity.tick();
            for (Entity passenger : List.copyOf(entity.getPassengers())) if (!passenger.isRemoved()) passenger.rideTick();
        }
        tickBlockEntities();
    }

    public void unload() { unloadEntities(); }

    /**
     * The particle is only recorded and 1 is always returned, unlike Minecraft, which sends it to
     * nearby players and returns how many received it.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        recorded.add(new Recorded("particle", particle, new Vec3(x, y, z), count));
        return 1;
    }
}
