/*
 * Finds objects implementing class_9817 that lie in a box around a point and applies player clicks
 * to them. The inArea overloads run a level query with a caller filter, and leashedTo and
 * canAttach build on them. interact tries four outcomes in a fixed order: moving the player's
 * leashes onto the target, releasing with a field_8868 stack, releasing a leash the player holds,
 * and attaching with a field_8719 stack. State changes only where the target's level returns false
 * from method_8608, but both sides return the same result.
 */
package dev.jalrevan;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_5712;
import net.minecraft.class_9817;

public final class PortLeashes {
    /**
     * True only when the leash is a class_1297 other than the holder, in the identical level
     * object, with box centers at most 10.0 apart, and method_5931 is true; centers offset by 6
     * and 8 give exactly 10 and pass because the test is <=.
     */
    public static boolean canAttach(class_9817 leash, class_1297 holder) {
        return leash instanceof class_1297 entity && entity != holder && entity.method_37908() == holder.method_37908()
            && entity.method_5829().method_1005().method_1022(holder.method_5829().method_1005()) <= 10.0D
            && leash.method_5931();
    }

    public static List<class_9817> inArea(class_1297 entity, Predicate<class_9817> filter) {
        return inArea(entity.method_37908(), entity.method_5829().method_1005(), filter);
    }

    /**
     * The box comes from the center and 32.0 on each axis. The query is typed to class_1297, so
     * the filter first narrows to class_9817 and the cast after it cannot fail; Stream.toList
     * returns an unmodifiable list.
     */
    public static List<class_9817> inArea(class_1937 level, class_243 center, Predicate<class_9817> filter) {
        return level.method_8390(class_1297.class, class_238.method_30048(center, 32.0D, 32.0D, 32.0D),
                entity -> entity instanceof class_9817 leash && filter.test(leash)).stream()
            .map(class_9817.class::cast)
            .toList();
    }

    /**
     * Matches by identity: only leashes whose method_60952 returns this exact holder object.
     */
    public static List<class_9817> leashedTo(class_1297 holder) {
        return inArea(holder, leash -> leash.method_60952() == holder);
    }

    /**
     * Returns field_5811 and touches nothing when the player is method_7325, either side fails
     * method_5805, the two levels differ, or the target is not a class_9817.
     */
    public static class_1269 interact(class_1657 player, class_1297 target, class_1268 hand) {
        if (player.method_7325() || !player.method_5805() || !target.method_5805()
            || player.method_37908() != target.method_37908() || !(target instanceof class_9817 clickedLeash)) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        boolean server = !target.method_37908().method_8608();
        // Sneaking transfer, skipped when the target is a class_1309 whose method_6109 is true.
        // canAttach rejects the target itself, so its own leash is never tied to itself.
        if (player.method_21823() && clickedLeash.method_5931()
            && (!(target instanceof class_1309 living) || !living.method_6109())) {
            List<class_9817> leashes = inArea(target, leash -> leash.method_60952() == player && canAttach(leash, target));
            if (!leashes.isEmpty()) {
                if (server) {
                    for (class_9817 leash : leashes) {
                        leash.method_60964(target, true);
                    }

                    target.method_32875(class_5712.field_45148, player);
                }

                return class_1269.field_21466;
            }
        }

        // Checked before the player-held release below, so with a field_8868 stack both the
        // clicked leash (when method_60953) and every leash tied to the target are released.
        if (stack.method_31574(class_1802.field_8868)) {
            List<class_9817> leashes = leashedTo(target);
            if (clickedLeash.method_60953() || !leashes.isEmpty()) {
                if (server) {
                    if (clickedLeash.method_60953()) {
                        release(clickedLeash, player);
                    }

                    for (class_9817 leash : leashes) {
                        release(leash, player);
                    }

                    // Costs one point of method_7970 damage, charged to field_6173 for field_5808
                    // and to field_6171 for the other hand.
                    stack.method_7970(1, player, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
                    target.method_32875(class_5712.field_28730, player);
                }

                return class_1269.field_21466;
            }
        }

        if (clickedLeash.method_60952() == player) {
            if (server) {
                release(clickedLeash, player);
                target.method_32875(class_5712.field_28725, player);
            }

            return class_1269.field_21466;
        }

        // Not taken from a leash already held by a class_1657; one item is spent through
        // method_57008.
        if (stack.method_31574(class_1802.field_8719) && !(clickedLeash.method_60952() instanceof class_1657)
            && canAttach(clickedLeash, player)) {
            if (server) {
                clickedLeash.method_60964(player, true);
                stack.method_57008(1, player);
                target.method_32875(class_5712.field_28725, player);
            }

            return class_1269.field_21466;
        }

        // field_5811 when no branch matched, so other handlers may still act.
        return class_1269.field_5811;
    }

    /**
     * method_56992 on the player picks method_65894; otherwise method_5932 is used.
     */
    private static void release(class_9817 leash, class_1657 player) {
        if (player.method_56992()) {
            leash.method_65894();
        } else {
            leash.method_5932();
        }
    }
}
