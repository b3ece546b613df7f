package dev.jalrevan;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public final class SolidSlagBlock extends class_2248 {
    /**
     * Inset by 1/16 on the four sides and the top, in 1/16 units: 1 to 15 across and 0 to 15 high.
     */
    private static final class_265 COLLISION = method_9541(1.0, 0.0, 1.0, 15.0, 15.0, 15.0);

    public SolidSlagBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return COLLISION;
    }
}
