/*
 * Defines a slow, non-renewing liquid as two instances, a source and a flowing form, told apart by
 * a constructor flag instead of by state. register creates both, then the liquid block, the bucket
 * item and a dispenser behaviour reused from the water bucket. Spreading waits 20 ticks between
 * steps and loses 2 levels per block. New sources never form.
 */
package dev.jalrevan;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class SlagFluid extends FlowingFluid {
    /**
     * Filled only by register; isSame, getSource and getFlowing rely on these being set first.
     */
    public static SlagFluid SOURCE, FLOWING;
    public static LiquidBlock BLOCK;

    private final boolean source;

    public SlagFluid(boolean source) {
        this.source = source;
    }

    public static void register() {
        SOURCE = Registry.register(BuiltInRegistries.FLUID, JalreVan.id("wet_slag"), new SlagFluid(true));
        FLOWING = Registry.register(BuiltInRegistries.FLUID, JalreVan.id("flowing_wet_slag"), new SlagFluid(false));
        BLOCK = Registry.register(BuiltInRegistries.BLOCK, JalreVan.id("wet_slag"), new LiquidBlock(SOURCE,
                JalreVan.bp("wet_slag").noCollision().noLootTable().liquid().replaceable().strength(100f)) {});
        JalreVan.ITEMS.put("wet_slag_bucket", Registry.register(BuiltInRegistries.ITEM, JalreVan.id("wet_slag_bucket"),
                new WetSlagBucketItem(JalreVan.props("wet_slag_bucket").craftRemainder(Items.BUCKET).stacksTo(1))));
        // Dispensers handle the slag bucket with the behaviour already registered for the water
        // bucket.
        DispenserBlock.registerBehavior(JalreVan.item("wet_slag_bucket"), DispenserBlock.DISPENSER_REGISTRY.get(Items.WATER_BUCKET));
    }

    @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
        super.createFluidStateDefinition(builder);
        // Both instances get LEVEL, but the source reports a fixed amount and ignores it.
        builder.add(LEVEL);
    }

    @Override public Fluid getFlowing() { return FLOWING; }
    @Override public Fluid getSource() { return SOURCE; }
    @Override public Item getBucket() { return JalreVan.item("wet_slag_bucket"); }
    @Override public Optional<SoundEvent> getPickupSound() { return Optional.of(CQSounds.SLAG_BUCKET_FILL); }
    @Override public boolean isSame(Fluid fluid) { return fluid == SOURCE || fluid == FLOWING; }

    /**
     * Two sources never create a third, so slag cannot be farmed endlessly.
     */
    @Override protected boolean canConvertToSource(ServerLevel level) { return false; }
    @Override protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        // Whatever block the slag flows into drops its resources before it is replaced.
        Block.dropResources(state, level, pos, level.getBlockEntity(pos));
    }
    @Override protected int getSlopeFindDistance(LevelReader level) { return 2; }
    /**
     * With a source amount of 8, neighbours get 6, then 4, then 2, so the flow reaches three
     * blocks sideways.
     */
    @Override protected int getDropOff(LevelReader level) { return 2; }
    /**
     * Twenty ticks, one second, pass between spreading steps.
     */
    @Override public int getTickDelay(LevelReader level) { return 20; }
    @Override protected float getExplosionResistance() { return 100f; }
    @Override protected BlockState createLegacyBlock(FluidState state) {
        // getLegacyLevel turns the fluid amount into the block's LEVEL value.
        return BLOCK.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }
    @Override public boolean isSource(FluidState state) { return source; }
    /**
     * Sources always report the full amount of 8; flowing states report their LEVEL.
     */
    @Override public int getAmount(FluidState state) { return source ? 8 : state.getValue(LEVEL); }
    @Override protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        // Another fluid may replace slag only when flowing downward into it, and slag never
        // replaces itself.
        return direction == Direction.DOWN && !isSame(fluid);
    }
}
