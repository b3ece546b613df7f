/*
 * Changes how entities move in slag fluid and on solid slag blocks. affected scans the blocks
 * touching the entity's fluid box, and while it holds, beforeTravel and afterJump slow horizontal
 * motion and cap upward speed. On solid slag, groundSpeed and solidJumpPower scale the vanilla
 * values passed in, and only for ordinary movement. Slimey Sprinter boots raise the wet-jump cap,
 * the ground speed and the jump height.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Slag's fluid and solid movement, without using water-scale physics for ordinary walking. */
public final class SlagMovement {
    public static final ResourceKey<Enchantment> SLIMEY_SPRINTER =
            ResourceKey.create(Registries.ENCHANTMENT, JalreVan.id("slimey_sprinter"));

    private static final double WET_JUMP = 0.20699D;
    private static final double ENCHANTED_WET_JUMP = 0.3127993256375219D;

    private SlagMovement() {}

    /**
     * Acts only where this side simulates the entity and movement is ordinary. Horizontal speed
     * drops to 60% per call and upward speed is clamped to the wet cap, so (0.5, 0.4, 0) becomes
     * (0.3, 0.20699, 0); falling speed is untouched.
     */
    public static void beforeTravel(LivingEntity entity) {
        if (!entity.canSimulateMovement() || !ordinaryMovement(entity) || !affected(entity)) return;
        Vec3 v = entity.getDeltaMovement();
        entity.setDeltaMovement(v.x * 0.6D, Math.min(v.y, wetJump(entity)), v.z * 0.6D);
    }

    /**
     * Applies the same vertical cap, but without the horizontal slowdown or the ordinary-movement
     * check.
     */
    public static void afterJump(LivingEntity entity) {
        if (!affected(entity)) return;
        Vec3 v = entity.getDeltaMovement();
        entity.setDeltaMovement(v.x, Math.min(v.y, wetJump(entity)), v.z);
    }

    /**
     * A vanilla 0.1 becomes 0.14 with the enchantment or 0.09 without.
     */
    public static float groundSpeed(LivingEntity entity, float vanilla) {
        return ordinaryMovement(entity) && entity.onGround() && onSolidSlag(entity)
                ? vanilla * (hasSlimeySprinter(entity) ? 1.4F : 0.9F)
                : vanilla;
    }

    /** Preserves Jump Boost, then scales only the block component. */
    public static float solidJumpPower(LivingEntity entity, float vanilla) {
        if (!beginsSolidJump(entity)) return vanilla;
        // Jump Boost's share is removed before scaling and added back afterwards, so only the
        // block part is retuned. Non-positive or non-finite gravity, or a zero block part, keeps
        // the vanilla value.
        double boost = entity.getJumpBoostPower();
        double block = Math.max(0.0D, vanilla - boost);
        double gravity = entity.getGravity();
        if (block <= 0.0D || gravity <= 0.0D || !Double.isFinite(gravity)) return vanilla;

        // Block 0.42 at gravity 0.08 simulates about 1.252 blocks, so the target is about 1.064
        // without the enchantment.
        double target = jumpHeight(block, gravity) * (hasSlimeySprinter(entity) ? 0.999D : 0.85D);
        double lower = 0.0D;
        double upper = block;
        // Bisects on start speed, which works because height grows with it; 28 halvings narrow [0,
        // block] to a width of block / 2^28.
        for (int i = 0; i < 28; i++) {
            double mid = (lower + upper) * 0.5D;
            if (jumpHeight(mid, gravity) < target) {
                lower = mid;
            } else {
                upper = mid;
            }
        }
        return (float) ((lower + upper) * 0.5D + boost);
    }

    public static boolean beginsSolidJump(LivingEntity entity) {
        return ordinaryMovement(entity) && onSolidSlag(entity) && !affected(entity);
    }

    /**
     * Ignores the block below, so it stays true for the whole rise.
     */
    public static boolean continuesSolidAscent(LivingEntity entity) {
        return ordinaryMovement(entity) && entity.getDeltaMovement().y > 0.0D;
    }

    public static boolean hasSlimeySprinter(LivingEntity entity) {
        ItemStack boots = entity.getItemBySlot(EquipmentSlot.FEET);
        if (boots.isEmpty()) return false;
        return entity.registryAccess().lookup(Registries.ENCHANTMENT)
                .flatMap(registry -> registry.get(SLIMEY_SPRINTER))
                .map(enchantment -> EnchantmentHelper.getItemEnchantmentLevel(enchantment, boots) > 0)
                .orElse(false);
    }

    private static double wetJump(LivingEntity entity) {
        return hasSlimeySprinter(entity) ? ENCHANTED_WET_JUMP : WET_JUMP;
    }

    private static boolean ordinaryMovement(LivingEntity entity) {
        return !entity.isSpectator() && !entity.isPassenger() && !entity.isFallFlying()
                && (!(entity instanceof Player player) || !player.getAbilities().flying);
    }

    private static boolean onSolidSlag(LivingEntity entity) {
        BlockPos surface = entity.getBlockPosBelowThatAffectsMyMovement();
        return entity.level().isInWorldBounds(surface)
                && entity.level().hasChunkAt(surface)
                && entity.level().getBlockState(surface).getBlock() instanceof SolidSlagBlock;
    }

    /**
     * Models velocity becoming 0.98 × (v − g) each tick, so v + 49g decays geometrically. ticks
     * counts the ticks with positive speed, and the result sums their velocities. Start 0.42 with
     * gravity 0.08 gives 6 ticks and about 1.252 blocks.
     */
    private static double jumpHeight(double start, double gravity) {
        double terminal = 49.0D * gravity;
        double ticks = Math.ceil(Math.log(terminal / (start + terminal)) / Math.log(0.98D));
        return (start + terminal) * (1.0D - Math.pow(0.98D, ticks)) / 0.02D - terminal * ticks;
    }

    /**
     * Jump Boost turns the slag-fluid rules off. Using ceil minus one stops a box ending at 5.0 at
     * cell 4.
     */
    private static boolean affected(LivingEntity entity) {
        if (entity.hasEffect(MobEffects.JUMP_BOOST)) return false;
        AABB box = entity.getFluidInteractionBox();
        if (box == null) return false;

        Level level = entity.level();
        int minX = Mth.floor(box.minX), minY = Mth.floor(box.minY), minZ = Mth.floor(box.minZ);
        int maxX = Mth.ceil(box.maxX) - 1, maxY = Mth.ceil(box.maxY) - 1, maxZ = Mth.ceil(box.maxZ) - 1;
        // Any chunk around the box, with a one-block margin, that is not already fully loaded
        // makes the entity count as unaffected.
        for (int chunkX = SectionPos.blockToSectionCoord(minX - 1);
             chunkX <= SectionPos.blockToSectionCoord(maxX + 1); chunkX++) {
            for (int chunkZ = SectionPos.blockToSectionCoord(minZ - 1);
                 chunkZ <= SectionPos.blockToSectionCoord(maxZ + 1); chunkZ++) {
                if (level.getChunk(chunkX, chunkZ, ChunkStatus.FULL, false) == null) return false;
            }
        }

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    cursor.set(x, y, z);
                    if (!level.isInWorldBounds(cursor)) continue;
                    FluidState fluid = level.getFluidState(cursor);
                    // Fluid at y 64 with height 0.5 reaches a box starting at 64.4 but not one
                    // starting at 64.6.
                    if (fluid.getType().isSame(SlagFluid.SOURCE)
                            && y + fluid.getHeight(level, cursor) >= box.minY) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
