/*
 * Gathers tagged Display entities into one static set shared by all levels and discards them a
 * level at a time. cleanup queues every managed display in a level, then flushes only that level's
 * entries. The class also reads a stripped flag from a block entity's custom data.
 */
package dev.jalrevan;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;

// Queues tagged display entities and discards them per level.
public final class Visuals {
    private static final Set<Display> PENDING_REMOVAL = Collections.newSetFromMap(new IdentityHashMap<>());
    private Visuals() {}
    public static boolean isManagedDisplay(Entity e) { return e instanceof Display && (e.entityTags().contains("cq_visual") || e.entityTags().contains("cq_box_visual")); }
    public static void retireLegacyDecoration(Entity e) { if (isManagedDisplay(e)) PENDING_REMOVAL.add((Display)e); }
    public static boolean stripped(BlockEntity be){ return be != null && be.components().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBooleanOr("cq_stripped", false); }
    /**
     * Entries from other levels are skipped and kept for their own flush. An already removed
     * display leaves the set without a second discard.
     */
    public static void flushRemovals(ServerLevel level){ Iterator<Display> it=PENDING_REMOVAL.iterator(); while(it.hasNext()){ Display d=it.next(); if(d.level()!=level) continue; it.remove(); if(!d.isRemoved()) d.discard(); } }
    public static void cleanup(ServerLevel level) { for (Entity e : level.getAllEntities()) retireLegacyDecoration(e); flushRemovals(level); }
    public static void clear() { PENDING_REMOVAL.clear(); }
}
