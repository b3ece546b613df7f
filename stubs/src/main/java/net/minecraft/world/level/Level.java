// Stand-in for Minecraft's net.minecraft.world.level.Level: only what the mod uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final RegistryAccess registryAccess;
    private final int minY, height;
    protected final RandomSource random;
    private final WorldBorder worldBorder = new WorldBorder();
    protected final Map<Long, LevelChunk> chunks = new HashMap<>(), unloaded = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final Map<List<Object>, ScheduledTick> scheduledTicks = new LinkedHashMap<>();
    protected long gameTime;
    private Holder<Biome> defaultBiome;
    public final List<Recorded> recorded = new ArrayList<>();

    public record Recorded(String kind, Object what, Object pos, Object data) {}
    protected record ScheduledTick(BlockPos pos, Object type, long triggerTick) {}

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RegistryAccess registryAccess, int minY, int height, RandomSource random) {
        this.dimension = dimension; this.isClientSide = isClientSide; this.registryAccess = registryAccess;
        this.minY = minY; this.height = height; this.random = random;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    @Override public int getMinY() { return minY; }
    @Override public int getHeight() { return height; }
    @Override public RandomSource getRandom() { return random; }
    @Override public MinecraftServer getServer() { return null; }
    @Override public long getGameTime() { return gameTime; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public DamageSources damageSources() { return new DamageSources(registryAccess); }
    public boolean isInWorldBounds(BlockPos pos) { return !isOutsideBuildHeight(pos) && Math.abs(pos.getX()) < 30000000 && Math.abs(pos.getZ()) < 30000000; }
    public boolean mayInteract(Entity entity, BlockPos pos) { return true; }
    public MapItemSavedData getMapData(MapId id) { return null; }

    @Override
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        // Ignores status and load and never gives null: a missing chunk is taken back from
        // unloaded or made new with the default biome, unlike Minecraft, which can return null
        // when load is false.
        LevelChunk chunk = chunks.get(ChunkPos.asLong(x, z));
        if (chunk != null) return chunk;
        boolean created = (chunk = unloaded.remove(ChunkPos.asLong(x, z))) == null;
        if (created) (chunk = new LevelChunk(this, new ChunkPos(x, z))).setDefaultBiome(defaultBiome());
        chunks.put(ChunkPos.asLong(x, z), chunk);
        onChunkLoaded(chunk, created);
        return chunk;
    }

    public void unloadChunk(int x, int z) { LevelChunk chunk = chunks.remove(ChunkPos.asLong(x, z)); if (chunk != null) unloaded.put(ChunkPos.asLong(x, z), chunk); }
    protected void onChunkLoaded(LevelChunk chunk, boolean created) {}
    private LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, true); }

    private Holder<Biome> defaultBiome() {
        if (defaultBiome == null) defaultBiome = registryAccess.lookup(Registries.BIOME).flatMap(r -> r.get(Biomes.PLAINS)).orElse(null);
        return defaultBiome;
    }

    @Override public Holder<Biome> getBiome(BlockPos pos) { return getChunkAt(pos).getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }
    @Override public BlockState getBlockState(BlockPos pos) { return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return isOutsideBuildHeight(pos) ? null : getChunkAt(pos).getBlockEntity(pos); }
    public void setBlockEntity(BlockEntity blockEntity) { getChunkAt(blockEntity.getBlockPos()).setBlockEntity(blockEntity); }
    public void removeBlockEntity(BlockPos pos) { BlockEntity be = getChunkAt(pos).removeBlockEntity(pos); if (be != null) be.setRemoved(); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (!isInWorldBounds(pos)) return false;
        LevelChunk chunk = getChunkAt(pos);
        BlockState old = chunk.setBlockState(pos, state, flags);
        if (old == null) return false;
        // Never calls sendBlockUpdated, unlike Minecraft, which tells clients about the change
        // here when the flags ask for it.
        if (getBlockState(pos) == state) {
            if (this instanceof net.minecraft.server.level.ServerLevel server && !old.is(state.getBlock()))
                old.affectNeighborsAfterRemoval(server, pos, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
            if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
            if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
                int shapeFlags = flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS);
                for (Direction direction : Direction.values()) {
                    BlockPos at = pos.relative(direction);
                    BlockState neighbor = getBlockState(at), updated = neighbor.updateShape(this, this, at, direction.getOpposite(), pos, state, random);
                    if (updated == neighbor) continue;
                    if (updated.isAir()) destroyBlock(at, true, null, recursionLeft - 1);
                    else setBlock(at, updated, shapeFlags, recursionLeft - 1);
                }
            }
        }
        return true;
    }

    public void updateNeighborsAt(BlockPos pos, Block block) { for (Direction d : Direction.values()) neighborChanged(pos.relative(d), block, null); }
    public void neighborChanged(BlockPos pos, Block block, net.minecraft.world.level.redstone.Orientation orientation) { if (!isClientSide) getBlockState(pos).handleNeighborChanged(this, pos, block, orientation, false); }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void blockEvent(BlockPos pos, Block block, int type, int data) { BlockState state = getBlockState(pos); if (state.is(block)) state.triggerEvent(this, pos, type, data); }
    /**
     * Reads only each neighbour's own getSignal, unlike Minecraft, which also counts strong power
     * passed through solid conducting blocks.
     */
    public boolean hasNeighborSignal(BlockPos pos) { for (Direction d : Direction.values()) if (getBlockState(pos.relative(d)).getSignal(this, pos.relative(d), d) > 0) return true; return false; }
    @Override public boolean removeBlock(BlockPos pos, boolean movedByPiston) { return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0)); }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropResources, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(2001, pos, Block.getId(state));
        if (dropResources) Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
        boolean changed = setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
        if (changed) gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(breaker, state));
        return changed;
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Has no light engine: gives 15 when no occluding block is above, else the block's own
        // light emission, unlike Minecraft, which reads stored sky and block light.
        for (BlockPos.MutableBlockPos at = pos.mutable(); at.getY() < getMaxY(); ) if (getBlockState(at.move(Direction.UP)).canOcclude()) return getBlockState(pos).getLightEmission();
        return 15;
    }

    @Override public void scheduleTick(BlockPos pos, Block block, int delay) { schedule(pos, block, delay); }
    @Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { schedule(pos, fluid, delay); }

    private void schedule(BlockPos pos, Object type, int delay) {
        if (!isClientSide) scheduledTicks.putIfAbsent(List.of(pos.immutable(), type), new ScheduledTick(pos.immutable(), type, gameTime + delay));
    }

    @SuppressWarnings("unchecked")
    protected <T extends BlockEntity> void tickBlockEntities() {
        for (LevelChunk chunk : List.copyOf(chunks.values())) for (BlockEntity be : List.copyOf(chunk.getBlockEntities().values())) {
            BlockState state = getBlockState(be.getBlockPos());
            BlockEntityTicker<T> ticker = !be.isRemoved() && state.getBlock() instanceof EntityBlock block ? block.getTicker(this, state, (BlockEntityType<T>) be.getType()) : null;
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, (T) be);
        }
    }

    public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.putIfAbsent(entity.getId(), entity) != null) return false;
        entity.setLevelCallback(reason -> { if (entities.remove(entity.getId(), entity)) onEntityRemoved(entity); });
        onEntityAdded(entity);
        return true;
    }

    protected void onEntityAdded(Entity entity) {}
    protected void onEntityRemoved(Entity entity) {}
    protected void unloadEntities() { for (Entity e : getAllEntities()) if (entities.remove(e.getId(), e)) onEntityRemoved(e); }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    @Override public List<? extends Player> players() { return entities.values().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }

    @Override public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) { playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch); }
    /**
     * Sounds, level events, game events, particles and break progress are only added to recorded,
     * unlike Minecraft, which plays or sends them.
     */
    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) { recorded.add(new Recorded("sound", sound, new Vec3(x, y, z), source)); }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch, boolean distanceDelay) {}
    @Override public void levelEvent(int type, BlockPos pos, int data) { recorded.add(new Recorded("level_event", type, pos.immutable(), data)); }
    @Override public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) { recorded.add(new Recorded("game_event", event, pos, context)); }
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { recorded.add(new Recorded("particle", particle, new Vec3(x, y, z), 1)); }
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) { recorded.add(new Recorded("destroy_progress", breakerId, pos.immutable(), progress)); }
}
