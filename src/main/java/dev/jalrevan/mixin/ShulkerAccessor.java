/*
 * Mixin accessor that gives static access to three private synced-data keys of Shulker, so other
 * code can use them with the shulker's entity data.
 */
package dev.jalrevan.mixin;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.monster.Shulker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the shulker's synced data keys for color, attach face and peek. */
@Mixin(Shulker.class)
public interface ShulkerAccessor {
    @Accessor("DATA_COLOR_ID")
    static EntityDataAccessor<Byte> cq$colorId() {
        // Mixin replaces these bodies, so the throw is reached only if the accessor was not
        // applied.
        throw new AssertionError();
    }

    @Accessor("DATA_ATTACH_FACE_ID")
    static EntityDataAccessor<Direction> cq$attachFaceId() {
        throw new AssertionError();
    }

    @Accessor("DATA_PEEK_ID")
    static EntityDataAccessor<Byte> cq$peekId() {
        throw new AssertionError();
    }
}
