/*
 * Holds a per-shulker camouflage switch that is read and written through a cast of the Shulker to
 * this interface, so every Shulker passed in must implement it or the cast throws. refresh derives
 * the switch from entity tags and should run before eligible is trusted, since eligible reads the
 * stored flag.
 */
package dev.jalrevan;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public interface ShulkerCamouflage {
    boolean cq$camouflageDisabled();

    void cq$setCamouflageDisabled(boolean disabled);

    /**
     * Only uncoloured shulkers whose switch is off qualify; any dye colour rules the shulker out.
     */
    static boolean eligible(Shulker shulker) {
        return shulker.getColor() == null && !((ShulkerCamouflage) shulker).cq$camouflageDisabled();
    }

    static boolean hasSupportMaterial(BlockState state) {
        // A water-filled block only counts when it is waterlogged, so a waterlogged slab passes
        // while a water source or flowing water fails.
        return !state.isAir() && (state.getFluidState().isEmpty()
                || (state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED)));
    }

    static void refresh(Shulker shulker) {
        var accessor = (ShulkerCamouflage) shulker;
        // Either tag alone disables camouflage; with neither tag the flag is cleared again.
        accessor.cq$setCamouflageDisabled(shulker.entityTags().contains("cq_stripped") || shulker.entityTags().contains("cq_dyed"));
        // A shulker under the Invisibility effect is not made visible, so the potion keeps
        // working.
        if (eligible(shulker) && !shulker.hasEffect(MobEffects.INVISIBILITY)) shulker.setInvisible(false);
    }
}
