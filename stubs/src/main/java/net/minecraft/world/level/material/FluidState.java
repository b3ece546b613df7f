// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState: only what the mod uses.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

public final class FluidState extends StateHolder<Fluid, FluidState> {

    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    public Fluid getType() { return owner; }
    public int getAmount() { return owner.getAmount(this); }
    public boolean isSource() { return owner.isSource(this); }
    public boolean isEmpty() { return owner.isEmpty(); }
    public float getHeight(BlockGetter level, BlockPos pos) { return owner.getHeight(this, level, pos); }
    public Vec3 getFlow(BlockGetter level, BlockPos pos) { return owner.getFlow(level, pos, this); }
    public float getOwnHeight() { return owner.getOwnHeight(this); }
    public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }
    public boolean is(TagKey<Fluid> tag) { return owner.is(tag); }
    public boolean is(Fluid fluid) { return owner == fluid; }
    public boolean canBeReplacedWith(BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) { return owner.canBeReplacedWith(this, level, pos, fluid, direction); }
    public void tick(ServerLevel level, BlockPos pos, BlockState blockState) { owner.tick(level, pos, blockState, this); }
}
