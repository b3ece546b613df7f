/*
 * Handles a sneaking player using a bindle on a horse that carries a chest, moving the bindle's
 * items into the horse's cargo. The public checks run in order: handles decides whether the action
 * applies at all, and nativeLeashAction decides whether vanilla leash handling should take over.
 * On the client the use is only consumed; on the server, use checks the player, horse, position,
 * permissions, loaded chunks and line of sight. It then wraps the horse's cargo slots in a
 * PackStorage container and passes it to BindleTransfers.deposit.
 */
package dev.jalrevan;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Shift-use transfer from a bindle into horse cargo when no native leash action applies. */
public final class BindlePackTransfers {
    private BindlePackTransfers() {
    }

    /**
     * True only while sneaking at a chested horse, and only if the used stack is a bindle, or the
     * used stack and main hand are empty while the off hand holds a bindle.
     */
    public static boolean handles(Player player, AbstractChestedHorse horse, ItemStack held) {
        return player.isShiftKeyDown()
                && horse.hasChest()
                && (held.getItem() instanceof BindleItem || (held.isEmpty() && player.getMainHandItem().isEmpty()
                && player.getOffhandItem().getItem() instanceof BindleItem));
    }

    /**
     * True when at least one leashable in the area is held by this player and could be attached to
     * this horse.
     */
    public static boolean transfersFollowers(Player player, AbstractChestedHorse horse) {
        return !player.isSpectator()
                && player.isSecondaryUseActive()
                && horse.isAlive()
                && horse.canBeLeashed()
                && !Leashable.leashableInArea(horse, leash -> leash.getLeashHolder() == player
                        && leash.canHaveALeashAttachedTo(horse)).isEmpty();
    }

    /**
     * Also true when the horse itself is already leashed to the player.
     */
    public static boolean nativeLeashAction(Player player, AbstractChestedHorse horse) {
        return !player.isSpectator() && (transfersFollowers(player, horse)
                || (horse.isAlive() && horse.getLeashHolder() == player));
    }

    public static InteractionResult use(Player player, AbstractChestedHorse horse, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (!handles(player, horse, held)) {
            return InteractionResult.PASS;
        }
        // Leash handling wins over the transfer; the client consumes only the follower-transfer
        // case, and every other leash case returns PASS.
        if (nativeLeashAction(player, horse)) {
            return horse.level().isClientSide() && transfersFollowers(player, horse)
                    ? InteractionResult.CONSUME
                    : InteractionResult.PASS;
        }
        // The client only consumes the use; the transfer itself runs on the server.
        if (horse.level().isClientSide()) {
            return InteractionResult.CONSUME;
        }
        if (!(horse.level() instanceof ServerLevel level)) {
            return InteractionResult.FAIL;
        }
        // An empty main hand means the bindle is in the off hand, which handles has already
        // required.
        ItemStack bindle = held.isEmpty() && hand == InteractionHand.MAIN_HAND ? player.getOffhandItem() : held;
        BlockPos pos = horse.blockPosition();
        // Requires exactly one bindle, a tamed adult horse that is unridden or ridden by this
        // player, a loaded in-border position, interaction range, and permission from both the
        // level and the player.
        if (!(bindle.getItem() instanceof BindleItem) || bindle.getCount() != 1 || player.isSpectator()
                || !player.isAlive() || !horse.isAlive() || player.level() != level || !horse.isTamed()
                || horse.isBaby() || horse.isVehicle() && !horse.hasPassenger(player) || !level.isInWorldBounds(pos)
                || !level.hasChunkAt(pos) || !level.getWorldBorder().isWithinBounds(pos)
                || !player.isWithinEntityInteractionRange(horse, 0.0D) || !level.mayInteract(player, pos)
                || !player.mayInteract(level, pos)) {
            return InteractionResult.FAIL;
        }
        Vec3 eye = player.getEyePosition();
        Vec3 target = horse.getEyePosition();
        // BlockPos.containing floors each coordinate, so eyes at (10.5, 65.6, 3.2) and (12.1,
        // 64.9, -1.4) give the box (10, 64, -2) to (12, 65, 3). Every chunk in that box must be
        // loaded before the line-of-sight check.
        BlockPos minimum = BlockPos.containing(Math.min(eye.x, target.x), Math.min(eye.y, target.y),
                Math.min(eye.z, target.z));
        BlockPos maximum = BlockPos.containing(Math.max(eye.x, target.x), Math.max(eye.y, target.y),
                Math.max(eye.z, target.z));
        if (!level.hasChunksAt(minimum, maximum) || !player.hasLineOfSight(horse)) {
            return InteractionResult.FAIL;
        }
        // Cargo has three rows per column, so 5 columns give 15 slots; a horse with no columns
        // fails.
        int count = horse.getInventoryColumns() * 3;
        if (count == 0) {
            return InteractionResult.FAIL;
        }
        List<SlotAccess> slots = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            // Cargo slot indices start at 500, and a missing slot aborts before anything is moved.
            SlotAccess slot = horse.getSlot(500 + index);
            if (slot == null) {
                return InteractionResult.FAIL;
            }
            slots.add(slot);
        }
        return BindleTransfers.deposit(player, level, pos, bindle, new PackStorage(horse, slots), false);
    }

    /**
     * A Container view over the horse's cargo slot accesses. Indexes out of range read as EMPTY,
     * and writes to them are ignored.
     */
    private record PackStorage(AbstractChestedHorse horse, List<SlotAccess> slots) implements Container {
        @Override
        public int getContainerSize() {
            return slots.size();
        }

        @Override
        public boolean isEmpty() {
            return slots.stream().allMatch(slot -> slot.get().isEmpty());
        }

        @Override
        public ItemStack getItem(int index) {
            return index < 0 || index >= slots.size() ? ItemStack.EMPTY : slots.get(index).get();
        }

        @Override
        public ItemStack removeItem(int index, int count) {
            // split shrinks the live stack in place, so setChanged then writes every slot back
            // through its access.
            ItemStack result = getItem(index).split(count);
            if (!result.isEmpty()) {
                setChanged();
            }
            return result;
        }

        @Override
        public ItemStack removeItemNoUpdate(int index) {
            // The stack is returned first, and only then is the slot cleared.
            ItemStack result = getItem(index);
            setItem(index, ItemStack.EMPTY);
            return result;
        }

        @Override
        public void setItem(int index, ItemStack stack) {
            if (index >= 0 && index < slots.size()) {
                slots.get(index).set(stack);
            }
        }

        @Override
        public void setChanged() {
            /* Writes each stack back through its SlotAccess so the horse inventory sees the change. */
            for (SlotAccess slot : slots) {
                slot.set(slot.get());
            }
        }

        @Override
        public boolean stillValid(Player player) {
            // Repeats the horse-side checks from use, so the container closes once the horse dies,
            // leaves the level, loses its chest, gets another rider or moves out of range.
            return horse.isAlive() && horse.level() == player.level() && horse.isTamed() && horse.hasChest()
                    && (!horse.isVehicle() || horse.hasPassenger(player))
                    && player.isWithinEntityInteractionRange(horse, 0.0D);
        }

        @Override
        public void clearContent() {
            slots.forEach(slot -> slot.set(ItemStack.EMPTY));
        }
    }
}
