package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.entity.SculkShriekerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Shared behavior for sculk jaws: registers the Sculk Grasp effect, which removes movement speed and jump strength,
handles entities touching a jaw and alerts nearby shriekers and wardens when a jaw snaps. */
public final class SculkJawLogic {

    /**
     * Radius in blocks for both shriekers and wardens. The 1024.0 squared-distance checks below
     * equal 32 * 32, so they must change with it.
     */
    public static final int ALERT_RADIUS = 32;

    /**
     * Null until register() runs. isGrasped checks for that so it can be called before
     * registration.
     */
    public static Holder<MobEffect> SCULK_GRASP;

    private SculkJawLogic() {}

    public static void register() {
        // ADD_MULTIPLIED_TOTAL with -1.0 multiplies the final value by (1 - 1) = 0, so speed and
        // jump drop to zero whatever other modifiers add.
        SCULK_GRASP = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, JalreVan.id("sculk_grasp"),
                new MobEffect(MobEffectCategory.HARMFUL, 0x4B9F99) {}
                        .addAttributeModifier(Attributes.MOVEMENT_SPEED, JalreVan.id("sculk_grasp_speed"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        .addAttributeModifier(Attributes.JUMP_STRENGTH, JalreVan.id("sculk_grasp_jump"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    public static boolean isGrasped(LivingEntity entity) {
        return SCULK_GRASP != null && entity.hasEffect(SCULK_GRASP);
    }

    /** While grasped, zeroes horizontal motion and caps upward motion at zero. Downward motion is left
    alone so an already-falling mob still hits the floor. */
    public static void constrainMovement(LivingEntity living) {
        if (isGrasped(living)) {
            living.setDeltaMovement(0, Math.min(0, living.getDeltaMovement().y), 0);
        }
    }

    /** One entity touching a jaw block, either the block at its feet or the one below it. Items are swallowed or passed on;
    living entities are snapped at and hurt once a second while they stay on the jaw. */
    public static void contact(Entity entity, ServerLevel level) {
        if (entity.isRemoved()) return;
        if (entity instanceof LivingEntity living) constrainMovement(living);

        BlockPos feet = entity.blockPosition();
        BlockPos jaw = level.getBlockState(feet).getBlock() instanceof SculkJawBlock ? feet : feet.below();
        if (!(level.getBlockState(jaw).getBlock() instanceof SculkJawBlock)) return;
        // Only entities standing on the jaw's top surface count. For a jaw at y=64 that means feet
        // between 64.7 and 65.15.
        if (entity.getY() < jaw.getY() + 0.7 || entity.getY() > jaw.getY() + 1.15) return;

        if (entity instanceof ItemEntity item) {
            swallowOrTransfer(level, jaw, item);
        } else if (entity instanceof LivingEntity living && !living.isSpectator()) {
            trySnap(level, jaw, living);
            // tickCount % 20 means one hit per 20 ticks, which is once a second.
            if (living.tickCount % 20 == 0) {
                living.hurtServer(level, level.damageSources().generic(), 1.0F);
            }
        }
    }

    /** An enabled hopper directly underneath takes the item if it has room; otherwise the item stays where it is.
    Without such a hopper the item just gets eaten. */
    public static void swallowOrTransfer(ServerLevel level, BlockPos jaw, ItemEntity item) {
        BlockPos below = jaw.below();
        // ENABLED is read from the block state. The block entity being a hopper is taken to mean
        // the block has that property.
        if (level.getBlockEntity(below) instanceof HopperBlockEntity hopper && level.getBlockState(below).getValue(HopperBlock.ENABLED)) {
            // If the hopper is full, the item is neither added nor discarded. It stays on the jaw
            // and is tried again on a later contact.
            if (canAccept(hopper, item.getItem())) HopperBlockEntity.addItem(hopper, item);
            return;
        }
        item.discard();
    }

    private static boolean canAccept(HopperBlockEntity hopper, ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int slot = 0; slot < hopper.getContainerSize(); slot++) {
            if (!hopper.canPlaceItem(slot, stack)) continue;
            ItemStack in = hopper.getItem(slot);
            // A slot counts if it is empty, or if it holds the same item and components and is
            // below its max stack size.
            if (in.isEmpty() || (in.getCount() < in.getMaxStackSize() && ItemStack.isSameItemSameComponents(in, stack))) return true;
        }
        return false;
    }

    /** Snaps an open jaw shut on a living entity that isn't a spectator or invulnerable player: grasps it, plays the bite
    sounds and particles and alerts nearby sculk. Returns whether the jaw snapped. */
    public static boolean trySnap(ServerLevel level, BlockPos jaw, Entity entity) {
        if (!(entity instanceof LivingEntity living) || living.isSpectator()) return false;
        if (living instanceof Player player && player.getAbilities().invulnerable) return false;
        BlockState state = level.getBlockState(jaw);
        // Only phase 0 counts as open. A jaw in any other phase cannot snap again until it gets
        // back to 0.
        if (!(state.getBlock() instanceof SculkJawBlock jawBlock) || state.getValue(SculkJawBlock.PHASE) != 0) return false;
        level.setBlockAndUpdate(jaw, state.setValue(SculkJawBlock.PHASE, 1));
        level.scheduleTick(jaw, jawBlock, SculkJawBlock.phaseTicks(1));
        // 60 ticks is 3 seconds at amplifier 0, not ambient, with particles and icon shown.
        living.addEffect(new MobEffectInstance(SCULK_GRASP, SculkJawBlock.GRASP_TICKS, 0, false, true, true));
        // Applied at once, so motion already carried this tick is stopped too.
        constrainMovement(living);
        level.playSound(null, jaw, SoundEvents.SCULK_SHRIEKER_SHRIEK, SoundSource.BLOCKS, 2.0F, 0.7F);
        level.playSound(null, jaw, SoundEvents.SCULK_CATALYST_BLOOM, SoundSource.BLOCKS, 1.0F, 0.65F);
        level.sendParticles(ParticleTypes.SCULK_SOUL, jaw.getX() + 0.5, jaw.getY() + 1.1, jaw.getZ() + 0.5, 8, 0.3, 0.15, 0.3, 0.025);
        level.gameEvent(GameEvent.BLOCK_ACTIVATE, jaw, GameEvent.Context.of(living, state));
        alertNearby(level, jaw, living);
        return true;
    }

    /** Lets sculk shriekers within the alert radius try to shriek for the responsible player, and angers wardens in range at the source. */
    public static void alertNearby(ServerLevel level, BlockPos jaw, LivingEntity source) {
        // With no responsible player, shriekers are skipped, but wardens are still angered below.
        ServerPlayer player = SculkShriekerBlockEntity.tryGetPlayer(source);
        if (player != null) {
            // Subtraction binds tighter than >>, so this is (x - 32) >> 4, a chunk coordinate. The
            // arithmetic shift floors negatives, e.g. x = -5 gives -37 >> 4 = -3.
            int minX = jaw.getX() - ALERT_RADIUS >> 4;
            int maxX = jaw.getX() + ALERT_RADIUS >> 4;
            int minZ = jaw.getZ() - ALERT_RADIUS >> 4;
            int maxZ = jaw.getZ() + ALERT_RADIUS >> 4;
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // getChunkNow returns only chunks that are already loaded. Unloaded chunks are
                    // skipped, never loaded.
                    LevelChunk chunk = level.getChunkSource().getChunkNow(x, z);
                    if (chunk == null) continue;
                    for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
                        // The chunk range is a square. This check narrows it to a 32-block sphere.
                        if (blockEntity instanceof SculkShriekerBlockEntity shrieker && jaw.distSqr(shrieker.getBlockPos()) <= 1024.0) {
                            shrieker.tryShriek(level, player);
                        }
                    }
                }
            }
        }
        // The box is a cube of radius 32. The distance check narrows it to the same sphere the
        // shriekers use.
        AABB area = new AABB(jaw).inflate(ALERT_RADIUS);
        for (Warden warden : level.getEntitiesOfClass(Warden.class, area)) {
            if (warden.distanceToSqr(Vec3.atCenterOf(jaw)) > 1024.0 || !warden.canTargetEntity(source)) continue;
            warden.increaseAngerAt(source, 80, true);
        }
    }
}
