/*
 * Picks a mote particle from the block type. Each of the six neighbours that holds water and has
 * an empty collision shape may then spawn one mote on that face, with a 1 in 48 chance. The spawn
 * point sits just outside the face, spread randomly across it. It is dropped when it would lie
 * above the neighbour's fluid surface.
 */
package dev.jalrevan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

// Sediment motes rise slowly beside still water and sink beside falling water.
public final class WaterSediment {
    private WaterSediment() {}
    /**
     * Any other block returns null, which makes animate do nothing.
     */
    public static SimpleParticleType type(BlockState s){
        if (s.getBlock() instanceof LooseAgateBlock) return AgateParticles.AGATE_MOTE;
        if (s.is(Blocks.SAND)) return AgateParticles.SAND_MOTE;
        if (s.is(Blocks.RED_SAND)) return AgateParticles.RED_SAND_MOTE;
        if (s.is(Blocks.GRAVEL)) return AgateParticles.GRAVEL_MOTE;
        return null;
    }
    public static void animate(BlockState s, Level level, BlockPos pos, RandomSource r){
        SimpleParticleType mote=type(s);
        if(mote==null) return;
        for(Direction d:Direction.values()){
            BlockPos n=pos.relative(d); FluidState fluid=level.getFluidState(n); if(!fluid.is(FluidTags.WATER)||!level.getBlockState(n).getCollisionShape(level,n).isEmpty()) continue;
            // Only a horizontal neighbour can count as falling, so above and below the block only
            // source water spawns motes.
            boolean falling=d.getAxis().isHorizontal()&&!fluid.isSource()&&Boolean.TRUE.equals(fluid.getValue(FlowingFluid.FALLING));
            if((!fluid.isSource()&&!falling)||r.nextInt(48)!=0) continue;
            // The factor 0.535 puts the point 0.035 past the face, e.g. an east face gives x =
            // pos.getX() + 1.035.
            double x=pos.getX()+.5+d.getStepX()*.535,y=pos.getY()+.5+d.getStepY()*.535,z=pos.getZ()+.5+d.getStepZ()*.535;
            // A spread of up to ±0.35 is added only along the two axes that lie in the face.
            if(d.getAxis()!=Direction.Axis.X)x+=(r.nextDouble()-.5)*.7;
            if(d.getAxis()!=Direction.Axis.Y)y+=(r.nextDouble()-.5)*.7;
            if(d.getAxis()!=Direction.Axis.Z)z+=(r.nextDouble()-.5)*.7;
            // Bottom layer uses the live fluid surface; never pin it to full block height.
            if(d==Direction.DOWN) y=Math.min(y,n.getY()+fluid.getHeight(level,n)-.025);
            if(y>=n.getY()+fluid.getHeight(level,n)) continue;
            level.addParticle(mote,x,y,z,0,falling?-.04:.003,0);
        }
    }
}
