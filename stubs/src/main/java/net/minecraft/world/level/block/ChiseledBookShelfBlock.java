// Stand-in for Minecraft's ChiseledBookShelfBlock.
package net.minecraft.world.level.block;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;
public class ChiseledBookShelfBlock extends Block {
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    /**
     * No properties are registered, so FACING is not part of any state here, unlike the real
     * shelf, which defines facing and six slot flags.
     */
    public ChiseledBookShelfBlock(Properties properties) { super(properties); }
}
