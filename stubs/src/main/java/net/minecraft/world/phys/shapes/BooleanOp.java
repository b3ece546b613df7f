// Stand-in for Minecraft's net.minecraft.world.phys.shapes.BooleanOp: only what the mod uses.
package net.minecraft.world.phys.shapes;

/**
 * Minecraft defines all sixteen two-input operations; only eight are here.
 */
public interface BooleanOp {
    BooleanOp FALSE = (a, b) -> false;
    BooleanOp AND = (a, b) -> a && b;
    BooleanOp OR = (a, b) -> a || b;
    BooleanOp ONLY_FIRST = (a, b) -> a && !b;
    BooleanOp ONLY_SECOND = (a, b) -> b && !a;
    BooleanOp NOT_SAME = (a, b) -> a != b;
    BooleanOp SAME = (a, b) -> a == b;
    BooleanOp TRUE = (a, b) -> true;
    boolean apply(boolean first, boolean second);
}
