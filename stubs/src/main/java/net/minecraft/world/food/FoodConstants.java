// Stand-in for Minecraft's net.minecraft.world.food.FoodConstants: only what the mod uses.
package net.minecraft.world.food;

public final class FoodConstants {
    public static final int MAX_FOOD = 20;
    public static final float MAX_SATURATION = 20.0F;
    public static final float START_SATURATION = 5.0F;
    public static final float EXHAUSTION_DROP = 4.0F;
    private FoodConstants() {}
}
