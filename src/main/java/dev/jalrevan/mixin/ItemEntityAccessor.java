/*
 * Exposes the pickup-target UUID field of an item entity, which has no public getter.
 */
package dev.jalrevan.mixin;

import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads an item entity's target UUID. */
@Mixin(ItemEntity.class)
public interface ItemEntityAccessor {
    @Accessor("target")
    UUID cq$pickupTarget();
}
