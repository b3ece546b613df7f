/*
 * Server-side world behaviour, driven by the level tick, block changes, entity contact and player
 * ticks. tick runs on every 20th game tick and walks the positions WorldState keeps under five
 * categories. For each loaded position it re-checks the block, drops stale entries and applies
 * that category's effect. Every 100 ticks it also flushes managed displays and samples blocks
 * around players to start erosion tracking. blockChanged keeps the categories in step when a block
 * is set. playerTick, drankWater and restoreEchoes share a weak map of per-player dry counters.
 */
package dev.jalrevan;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public final class WorldMechanics {
    /**
     * Weak keys let a player object that is no longer referenced elsewhere drop out without an
     * explicit remove.
     */
    private static final Map<Player, Integer> DRY_TICKS = new WeakHashMap<>();
    /**
     * Only the sentinel Long.MAX_VALUE clears echoes and dry counters; any other timestamp does
     * nothing.
     */
    public static void restoreEchoes(long timestamp) { if (timestamp == Long.MAX_VALUE) { MapEchoes.clear(); DRY_TICKS.clear(); } }

    public static void contact(Entity entity, ServerLevel level) {
        BlockPos pos = entity.blockPosition();
        BlockState state = level.getBlockState(pos);
        // Jaw contact runs for every entity before the ladder check, so it is not limited to
        // ladder blocks.
        SculkJawLogic.contact(entity, level);
        if (!state.is(JalreVan.block("rope_ladder")) || !(entity instanceof LivingEntity)) return;
        Vec3 v = entity.getDeltaMovement();
        // Climb when pushing against a wall or holding jump; otherwise descend slowly, or hold still while sneaking.
        boolean jumping = entity.horizontalCollision || entity instanceof Player player && player.isJumping();
        // Horizontal speed is clamped to ±0.15. For vertical speed, a falling entity at -0.4 is
        // held to -0.15 and a sneaking one to 0, while an upward speed such as 0.3 passes through
        // unchanged.
        entity.setDeltaMovement(Math.clamp(v.x,-.15,.15), jumping ? .2 : Math.max(v.y, entity.isShiftKeyDown()?0:-.15), Math.clamp(v.z,-.15,.15));
        // Clearing fall distance on each contact keeps a drop down the ladder from building up
        // fall damage.
        entity.resetFallDistance();
    }

    public static void tick(ServerLevel level) {
        long now = level.getGameTime();
        // Returns on every tick but every 20th, e.g. tick 40 runs and ticks 41 to 59 skip.
        if ((now % 20L) != 0L) return;
        MapEchoes.tick(level);
        WorldState data = WorldState.get(level);
        for (String key : List.of("crack", "agent", "concrete", "reagent", "erosion")) {
            // The set is copied because the cases below remove entries from the same category
            // while it is being iterated.
            for (long packed : new HashSet<>(data.positions(key))) {
                BlockPos pos = BlockPos.of(packed);
                // Positions in unloaded chunks stay stored untouched until their chunk is loaded.
                if (!level.hasChunkAt(pos)) continue;
                switch (key) {
                    case "agent" -> { if (!level.getBlockState(pos).is(JalreVan.block("air_agent_block"))) data.remove(key, pos); else level.sendParticles(ParticleTypes.CLOUD, pos.getX()+.5, pos.getY()+1, pos.getZ()+.5, 2, .2, .1, .2, .025); }
                    // Stone or deepslate keeps crack stage 6. Any other block clears the overlay
                    // with -1 and forgets the position.
                    case "crack" -> { if (level.getBlockState(pos).is(Blocks.STONE) || level.getBlockState(pos).is(Blocks.DEEPSLATE)) level.destroyBlockProgress(Harvesting.crackId(pos), pos, 6); else { level.destroyBlockProgress(Harvesting.crackId(pos), pos, -1); data.remove(key,pos);} }
                    case "concrete" -> collectConcrete(level, pos);
                    case "reagent" -> { if (!(level.getBlockState(pos).getBlock() instanceof WeatheringCopper)) data.remove(key,pos); }
                    case "erosion" -> erode(level,pos,data,now);
                }
            }
        }
        // Because 100 is a multiple of 20, this only runs on ticks that already passed the check
        // above.
        if ((now % 100L)==0L) {
            Visuals.cleanup(level);
            for (ServerPlayer player : level.players()) {
                for (int i=0;i<128;i++) {
                    // Each of the 128 samples offsets by -16 to 16 on every axis, covering a
                    // 33-block cube centred on the player.
                    BlockPos pos = player.blockPosition().offset(level.getRandom().nextInt(33)-16,level.getRandom().nextInt(33)-16,level.getRandom().nextInt(33)-16);
                    // Only untracked smooth stone starts tracking at the current time; an
                    // untracked position reads as -1.
                    if(level.hasChunkAt(pos)&&level.getBlockState(pos).is(Blocks.SMOOTH_STONE)&&fallingWater(level,pos.above())&&data.get("erosion",pos,-1)<0) data.put("erosion",pos,now);
                }
            }
        }
    }
    /**
     * Erosion keeps a start time while falling water is above and -1 while it is not. Smooth stone
     * becomes cobblestone after 48,000 ticks under water, which restarts the timer. Cobblestone
     * becomes gravel after another 48,000 ticks and is then untracked.
     */
    private static void erode(ServerLevel level,BlockPos pos,WorldState data,long now){BlockState s=level.getBlockState(pos);if(!s.is(Blocks.SMOOTH_STONE)&&!s.is(Blocks.COBBLESTONE)){data.remove("erosion",pos);return;}
        if(!fallingWater(level,pos.above())){data.put("erosion",pos,-1L);return;}
        long started=data.get("erosion",pos,-1L);
        // A value of -1, or a start time ahead of the game time, restarts the count from now
        // rather than waiting.
        if(started==-1L||started>now){data.put("erosion",pos,now);return;}
        // For example, a start at 1,000 converts on the first checked tick at or after 49,000.
        if(now-started<48_000L) return;
        if(s.is(Blocks.SMOOTH_STONE)){level.setBlockAndUpdate(pos,Blocks.COBBLESTONE.defaultBlockState());data.put("erosion",pos,now);}
        else{level.setBlockAndUpdate(pos,Blocks.GRAVEL.defaultBlockState());data.remove("erosion",pos);}}
    public static void blockChanged(ServerLevel level, BlockPos pos) {
        WorldState data=WorldState.get(level);BlockState current=level.getBlockState(pos);
        if(!(current.getBlock() instanceof WeatheringCopper)) data.remove("reagent",pos);
        if(!current.is(JalreVan.block("air_agent_block"))) data.remove("agent",pos);
        if(ProcessCauldronBlock.contains(current,ProcessCauldronBlock.Content.CONCRETE)) data.put("concrete",pos,1); else data.remove("concrete",pos);
        // Checks both the changed block and the one under it, since a change can add or remove
        // falling water above the lower block.
        for(BlockPos target:new BlockPos[]{pos,pos.below()}){
            BlockState state=level.getBlockState(target);boolean smooth=state.is(Blocks.SMOOTH_STONE);
            if(!smooth&&!state.is(Blocks.COBBLESTONE)){data.remove("erosion",target);continue;}
            boolean tracked=data.positions("erosion").contains(target.asLong());
            if(fallingWater(level,target.above())){
                // Smooth stone, or cobblestone already tracked, gets a start time only if it has
                // none or sits at -1, so a running timer keeps its start.
                if((smooth||tracked)&&data.get("erosion",target,-1)<0L)
                    data.put("erosion",target,level.getGameTime());
            } else if(tracked) data.put("erosion",target,-1L);
        }
    }

    /**
     * Requires water whose FALLING property is present and true.
     */
    static boolean fallingWater(ServerLevel level,BlockPos pos){FluidState f=level.getFluidState(pos);return f.is(FluidTags.WATER)&&f.hasProperty(FlowingFluid.FALLING)&&f.getValue(FlowingFluid.FALLING);}
    public static void weather(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) { CopperWeathering.afterNativeTick(level,pos,state,random); }
    public static void collectConcrete(ServerLevel level, BlockPos pos) {
        if(!ProcessCauldronBlock.contains(level.getBlockState(pos),ProcessCauldronBlock.Content.CONCRETE))
            { WorldState.get(level).remove("concrete",pos); return; }
        // While the block below is not an enabled hopper, nothing happens and the position stays
        // tracked.
        if(!(level.getBlockEntity(pos.below()) instanceof HopperBlockEntity hopper)||!level.getBlockState(pos.below()).getValue(HopperBlock.ENABLED)) return;
        // Empty the cauldron only once the hopper below has taken the block.
        ItemStack remainder=HopperBlockEntity.addItem(null,hopper,new ItemStack(JalreVan.item("hardened_concrete")),Direction.UP);
        // When the hopper cannot take the item, the entry stays and collection is retried on the
        // next 20-tick pass.
        if(remainder.isEmpty()){level.setBlockAndUpdate(pos,Blocks.CAULDRON.defaultBlockState());WorldState.get(level).remove("concrete",pos);}
    }

    public static void playerTick(Player player, ServerLevel level) {
        boolean dry = level.getBiome(player.blockPosition()).is(Worldgen.SALT_CAVES);
        // Counts ticks spent in the salt caves biome, capped at 3,600. Stepping out resets the
        // count, e.g. after 3,599 ticks one step out starts again from zero.
        int ticks = dry ? Math.min(3_600, DRY_TICKS.getOrDefault(player,0)+1) : 0;
        if (dry) DRY_TICKS.put(player, ticks); else DRY_TICKS.remove(player);
        // The effect has no end (-1 duration), is not ambient, shows no particles but shows an
        // icon. It is added once the counter reaches the cap.
        if (ticks >= 3_600 && !player.hasEffect(JalreVan.MOISTURE_SUCK)) player.addEffect(new MobEffectInstance(JalreVan.MOISTURE_SUCK, -1, 0, false, false, true));
    }
    public static void drankWater(Player player) { player.removeEffect(JalreVan.MOISTURE_SUCK); DRY_TICKS.remove(player); }

    public static void farm(AbstractChestedHorse hub, ServerLevel level) {
        // Needs the mobGriefing rule on and a valid loaded fence line; otherwise nothing changes.
        if(!level.getGameRules().get(GameRules.MOB_GRIEFING)||!loadedFenceLine(hub,level)) return;
        // Covers a 5 by 5 area around the horse, from the layer under its feet up to its own
        // layer.
        for(BlockPos p:BlockPos.betweenClosed(hub.blockPosition().offset(-2,-1,-2),hub.blockPosition().offset(2,0,2))){
            BlockState s=level.getBlockState(p);
            // Bare dirt or grass under air becomes fully moist farmland. The loop then moves on,
            // so a new plot grows nothing this call.
            if((s.is(Blocks.DIRT)||s.is(Blocks.GRASS_BLOCK))&&level.isEmptyBlock(p.above())) { level.setBlockAndUpdate(p,Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE,FarmlandBlock.MAX_MOISTURE)); continue; }
            // Existing farmland is re-moistened, and an immature crop above it grows one age step
            // per call.
            if(s.is(Blocks.FARMLAND)){ level.setBlockAndUpdate(p,s.setValue(FarmlandBlock.MOISTURE,FarmlandBlock.MAX_MOISTURE)); BlockState crop = level.getBlockState(p.above()); if (crop.getBlock() instanceof CropBlock c && c.getAge(crop) < c.getMaxAge()) level.setBlockAndUpdate(p.above(), c.getStateForAge(c.getAge(crop) + 1)); }
        }
    }
    /** The leash chain from this horse must end at a fence knot, with at most three members, each with a full chest. */
    private static boolean loadedFenceLine(AbstractChestedHorse hub, ServerLevel level) {
        Set<UUID> chain = new HashSet<>();
        Entity cursor = hub;
        AbstractChestedHorse source = hub;
        while (cursor instanceof AbstractChestedHorse horse) {
            // A repeated UUID stops a leash loop. A horse that is dead, in another level or not
            // fully loaded fails the walk. source ends as the horse held by the knot.
            if (horse.level() != level || !horse.isAlive() || !chain.add(horse.getUUID()) || chain.size() > 3 || !fullyLoaded(horse)) return false;
            source = horse;
            cursor = horse.getLeashHolder();
        }
        // The walk ends at the first holder that is not a horse, which must be a knot in the same
        // level that is not removed and still survives.
        if (!(cursor instanceof LeashFenceKnotEntity knot) || knot.level() != level || knot.isRemoved() || !knot.survives()) return false;
        // Walk every follower from the knot-side horse; a follower still waiting to attach rejects the line.
        ArrayDeque<AbstractChestedHorse> queue = new ArrayDeque<>();
        queue.add(source); chain.clear();
        while (!queue.isEmpty()) {
            AbstractChestedHorse current = queue.removeFirst();
            // chain was cleared and now counts the whole follower tree from source, so all
            // branches together may hold at most three horses.
            if (!current.isAlive() || !chain.add(current.getUUID()) || chain.size() > 3 || !fullyLoaded(current)) return false;
            // Followers are only searched within 32 blocks of each horse's bounding box.
            for (AbstractChestedHorse nearby : level.getEntitiesOfClass(AbstractChestedHorse.class, current.getBoundingBox().inflate(32))) {
                if (nearby.getLeashHolder() == current) queue.addLast(nearby);
                else { var pending = nearby.getLeashData(); if (pending != null && pending.delayedLeashInfo != null && pending.delayedLeashInfo.left().filter(current.getUUID()::equals).isPresent()) return false; }
            }
        }
        return true;
    }

    /**
     * Chest slots are reached through slot ids from 500. Columns times 3 gives the count, e.g. 5
     * columns means slots 500 to 514.
     */
    public static boolean fullyLoaded(AbstractChestedHorse horse) {
        if (!horse.hasChest()) return false; int size = horse.getInventoryColumns() * 3; if (size == 0) return false;
        // Every slot must hold a stack at its own max size; an empty or short stack, or a missing
        // slot, fails the check.
        for(int i=0;i<size;i++){ var access=horse.getSlot(500+i); if(access==null) return false; var stack=access.get(); if(stack.isEmpty()||stack.getCount()<stack.getMaxStackSize()) return false; }
        return true;
    }
    /**
     * Passing a null player sends the resonate sound at pitch 0.5 to all nearby players before the
     * echoes are revealed.
     */
    public static void echo(Player player, ServerLevel level, BlockPos origin) { level.playSound(null,origin,SoundEvents.AMETHYST_BLOCK_RESONATE,SoundSource.BLOCKS,1,.5f); MapEchoes.reveal(player,level,origin); }
}
