/*
 * Wraps dispenser behaviours for sail and cargo items so that a dispenser fits the item onto a
 * boat directly in front of it. wrap leaves unrelated or already wrapped behaviours alone.
 * FittingBehavior asks target for the single boat with room that a clear ray from the dispenser
 * face reaches. It then hands off to InstallBehavior, or to the original behaviour when no boat or
 * several boats qualify.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * A sail or cargo payload in front of exactly one reachable boat is fitted to it. Otherwise the original dispenser
 * behavior runs, including when the target is obstructed or ambiguous.
 */
public final class BoatUpgradeDispensing {
    private BoatUpgradeDispensing() {
    }

    public static DispenseItemBehavior wrap(
            Level level, ItemStack stack, DispenseItemBehavior original
    ) {
        // Disabled items, NOOP and an existing FittingBehavior are returned unchanged, so wrapping
        // twice never nests.
        if (!BoatUpgrades.isUpgrade(stack) || !stack.isItemEnabled(level.enabledFeatures())
                || original == DispenseItemBehavior.NOOP || original instanceof FittingBehavior) {
            return original;
        }
        return new FittingBehavior(original);
    }

    private record FittingBehavior(DispenseItemBehavior original) implements DispenseItemBehavior {
        @Override
        public ItemStack dispense(BlockSource source, ItemStack stack) {
            AbstractBoat boat = target(source, stack);
            if (boat == null) return original.dispense(source, stack);
            // A new InstallBehavior is built for each dispense to capture the chosen boat; its
            // setSuccess call decides which success or failure feedback
            // OptionalDispenseItemBehavior gives.
            return new InstallBehavior(boat).dispense(source, stack);
        }
    }

    private static AbstractBoat target(BlockSource source, ItemStack stack) {
        Direction facing = source.state().getValue(DispenserBlock.FACING);
        BlockPos front = source.pos().relative(facing);
        ServerLevel level = source.level();
        // The front block must lie within build height and the world border, be loaded, and not be
        // a full collision block; otherwise the original behaviour runs.
        if (!level.isInWorldBounds(front)
                || !level.getWorldBorder().isWithinBounds(front)
                || !level.hasChunkAt(front)
                || level.getBlockState(front).isCollisionShapeFullBlock(level, front)) return null;

        AABB cell = new AABB(front);
        // Offsetting 0.50001 from the dispenser centre starts the ray just past its own face, so
        // the clip does not hit the dispenser itself. For example, facing east, x becomes centre +
        // 0.50001.
        Vec3 muzzle = source.center().add(
                facing.getStepX() * 0.50001, facing.getStepY() * 0.50001, facing.getStepZ() * 0.50001
        );
        AbstractBoat result = null;
        for (AbstractBoat candidate : level.getEntitiesOfClass(AbstractBoat.class, cell,
                boat -> BoatUpgrades.hasSpace(boat, stack))) {
            // Aims at the middle of the part of the boat that lies inside the front block.
            Vec3 destination = candidate.getBoundingBox().intersect(cell).getCenter();
            if (level.clip(new ClipContext(
                    muzzle, destination, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,
                    CollisionContext.empty()
            )).getType() != HitResult.Type.MISS) continue;
            // A second reachable boat makes the choice ambiguous, so nothing is fitted.
            if (result != null) return null;
            result = candidate;
        }
        return result;
    }

    private static final class InstallBehavior extends OptionalDispenseItemBehavior {
        private final AbstractBoat boat;

        private InstallBehavior(AbstractBoat boat) {
            this.boat = boat;
        }

        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            // install can still refuse, for example a container item that cannot attach; the stack
            // is then returned untouched.
            boolean installed = BoatUpgrades.install(boat, stack);
            setSuccess(installed);
            if (installed) {
                stack.shrink(1);
                source.level().gameEvent(
                        GameEvent.ENTITY_INTERACT, boat.position(),
                        GameEvent.Context.of(boat)
                );
            }
            return stack;
        }
    }
}
