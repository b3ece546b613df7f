/*
 * Links tamed chested horses into a lead-tied caravan chain with two lead clicks. The first click
 * stores the horse in Logistics.SELECTED under the player's UUID. The second click takes that
 * selection out and asks plan to walk up from the first horse to its root and down to the current
 * tail, rejecting branches, cycles and unsafe anchors. A valid plan leashes the new horse to the
 * tail, optionally leashes a free root to the player or their mount, marks every member as a
 * caravan and spends one or two leads.
 */
package dev.jalrevan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.animal.equine.AbstractChestedHorse;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.equine.Donkey;
import net.minecraft.world.entity.animal.equine.Mule;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gameevent.GameEvent;

public final class CaravanLinks {
    private CaravanLinks() {
    }

    public static boolean handles(
            Player player, AbstractChestedHorse horse, ItemStack held
    ) {
        // Only a non-sneaking lead use is handled here.
        return !player.isSecondaryUseActive() && held.is(Items.LEAD) && eligible(horse);
    }

    private static boolean eligible(AbstractChestedHorse horse) {
        // Donkeys and mules always qualify; other chested horses qualify only once marked as
        // caravan, read from the flag on the client and from the tag on the server.
        return horse.isAlive() && horse.isTamed() && (horse instanceof Donkey || horse instanceof Mule
                || (horse.level().isClientSide()
                ? ((CaravanFlags) horse).cq$isCaravan()
                : horse.entityTags().contains("cq_caravan")));
    }

    public static InteractionResult interact(
            Player player, ServerLevel level, InteractionHand hand, AbstractChestedHorse next
    ) {
        // Removing the selection first means every second click clears it, even when linking
        // fails; only the lead-shortage path puts it back.
        UUID selected = Logistics.SELECTED.remove(player.getUUID());
        if (selected == null) {
            Logistics.SELECTED.put(player.getUUID(), next.getUUID());
            player.sendOverlayMessage(Component.translatableWithFallback(
                    "message.jalrevan.caravan.select_next",
                    "Click the next pack animal to link it."
            ));
            return InteractionResult.SUCCESS;
        }
        if (!(level.getEntity(selected) instanceof AbstractChestedHorse first)) return InteractionResult.FAIL;
        Plan plan = plan(level, player, first, next);
        if (plan == null) return InteractionResult.FAIL;
        ItemStack lead = player.getItemInHand(hand);
        // Attaching the root to the anchor costs one extra lead.
        int cost = plan.attachRoot ? 2 : 1;
        if (!player.getAbilities().instabuild && lead.getCount() < cost) {
            // Restores the selection so the player can retry once they carry enough leads.
            Logistics.SELECTED.put(player.getUUID(), first.getUUID());
            player.sendOverlayMessage(Component.translatableWithFallback(
                    "message.jalrevan.caravan.need_leads",
                    "You need %s leads to attach this caravan.", cost
            ));
            return InteractionResult.FAIL;
        }
        if (plan.attachRoot) plan.root.setLeashedTo(plan.anchor, true);
        next.setLeashedTo(plan.tail, true);
        // Every chain member is marked, so donkeys and mules gain the tag as well.
        for (AbstractChestedHorse member : plan.members) mark(member);
        mark(next);
        for (int i = 0; i < cost; i++) Interactions.consume(player, lead);
        InteractionFeedback.play(
                level, player, next.blockPosition(), CQSounds.CARAVAN_LINK, GameEvent.ENTITY_INTERACT
        );
        return InteractionResult.SUCCESS;
    }

    private record Plan(
            AbstractChestedHorse root,
            AbstractChestedHorse tail,
            List<AbstractChestedHorse> members,
            Entity anchor,
            boolean attachRoot) {
    }

    private static Plan plan(
            ServerLevel level, Player player, AbstractChestedHorse first, AbstractChestedHorse next
    ) {
        // The joining horse must differ from the first, be in this level, have no leash data and
        // have nothing tied to it.
        if (first == next
                || !eligible(first)
                || !eligible(next)
                || first.level() != level
                || next.level() != level
                || next.mayBeLeashed()
                || !children(level, next).isEmpty()) return null;
        // Walk up to the root of the chain; the UUID set guards against leash cycles.
        Set<UUID> ancestors = new HashSet<>();
        AbstractChestedHorse root = first;
        while (true) {
            // Beyond the cycle guard, a fourth distinct ancestor rejects the chain as too long.
            if (!root.isAlive() || !root.isTamed() || !ancestors.add(root.getUUID()) || ancestors.size() > 3) {
                return null;
            }
            Entity holder = root.getLeashHolder();
            // Leash data without a resolved holder, as when the holder is not loaded, is refused
            // rather than guessed.
            if (holder == null && root.mayBeLeashed()) return null;
            // Only chested-horse holders are climbed; a player, a post or any other holder ends
            // the walk and remains the root's anchor.
            if (holder instanceof AbstractChestedHorse parent) {
                if (parent.level() != level) return null;
                root = parent;
                continue;
            }
            break;
        }
        // Now walk down through a unique chain of at most three members. The proposed tail must be free.
        List<AbstractChestedHorse> members = new ArrayList<>();
        Set<UUID> seen = new HashSet<>();
        AbstractChestedHorse tail = root;
        // Leaving this loop through its condition (a dead or untamed member, a revisit, or three
        // members) falls through to null.
        while (tail.isAlive() && tail.isTamed() && seen.add(tail.getUUID()) && members.size() < 3) {
            members.add(tail);
            List<AbstractChestedHorse> children = children(level, tail);
            if (children.size() > 1) return null;
            if (children.isEmpty()) {
                // The first horse must be in this chain and the new one must not; with fewer than
                // three members, the chain grows to at most three. For example, root A with child
                // B gives members [A, B], so C can join, but a chain A, B, C refuses a fourth
                // horse.
                if (!seen.contains(first.getUUID())
                        || seen.contains(next.getUUID())
                        || members.size() >= 3
                        || !next.canHaveALeashAttachedTo(tail)) return null;
                Entity existingAnchor = root.getLeashHolder();
                if (existingAnchor != null && (!existingAnchor.isAlive()
                        || existingAnchor.level() != level || wouldCycle(root, existingAnchor))) {
                    return null;
                }
                // A player riding any horse anchors the root to that mount instead of to
                // themselves.
                Entity anchor = player.getVehicle() instanceof AbstractHorse mount ? mount : player;
                // A root with any leash data keeps its holder; only a free root is tied to the
                // anchor, which costs the second lead. For example, a lone selected donkey plus a
                // new mule costs two leads: donkey to player, then mule to donkey.
                boolean attachRoot = !root.mayBeLeashed() && root != anchor;
                if (attachRoot && (
                        anchor == next
                                || !anchor.isAlive()
                                || anchor.level() != level
                                || !root.canHaveALeashAttachedTo(anchor)
                                || wouldCycle(root, anchor)
                )) return null;
                return new Plan(root, tail, members, anchor, attachRoot);
            }
            tail = children.getFirst();
            // The single child must really hold this leash, not just pending saved data, and must
            // still accept it.
            if (tail.getLeashHolder() != members.getLast() || !tail.canHaveALeashAttachedTo(members.getLast())) {
                return null;
            }
        }
        return null;
    }

    /**
     * Climbs from the holder through its own holders. Reaching the leashee or a repeated entity
     * counts as a cycle, as does unresolved leash data; a non-leashable holder or the end of the
     * chain means no cycle.
     */
    private static boolean wouldCycle(Entity leashee, Entity holder) {
        Set<UUID> seen = new HashSet<>();
        for (Entity cursor = holder; cursor != null; ) {
            if (cursor == leashee || !seen.add(cursor.getUUID())) return true;
            if (!(cursor instanceof Leashable leash)) return false;
            Entity parent = leash.getLeashHolder();
            if (parent == null && leash.mayBeLeashed()) return true; // an unresolved holder is treated as unsafe
            cursor = parent;
        }
        return false;
    }

    /**
     * Finds chested horses within 32 blocks of the parent's box that are tied to it, either
     * through a resolved holder or through saved, still unresolved leash data naming the parent's
     * UUID.
     */
    private static List<AbstractChestedHorse> children(ServerLevel level, Entity parent) {
        return level.getEntitiesOfClass(
                AbstractChestedHorse.class, parent.getBoundingBox().inflate(32.0), child -> {
                    if (!child.isAlive()) return false;
                    if (child.getLeashHolder() == parent) return true;
                    Leashable.LeashData saved = child.getLeashData();
                    return saved != null && saved.delayedLeashInfo != null
                            && saved.delayedLeashInfo.left().filter(parent.getUUID()::equals).isPresent();
                }
        );
    }

    /**
     * eligible checks the tag on the server and the flag on the client, so both are set together.
     */
    private static void mark(AbstractChestedHorse horse) {
        horse.addTag("cq_caravan");
        ((CaravanFlags) horse).cq$setCaravan(true);
    }
}
