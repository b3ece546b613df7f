/*
 * Helpers over class_777 quads: MaterialInfo keeps four values of one quad, collection builds a
 * class_10817 from a list, and tints collects one int from method_1697 for each tint index the
 * given parts use.
 */
package dev.jalrevan.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_10817;
import net.minecraft.class_10889;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_777;

public final class PortQuads {
    public record MaterialInfo(class_1058 sprite, int tintIndex, boolean shade, int lightEmission) {
        /**
         * Because this is a record, two MaterialInfo values are equal exactly when these four
         * copied values match.
         */
        static MaterialInfo of(class_777 quad) {
            return new MaterialInfo(quad.comp_3724(), quad.comp_3722(), quad.comp_3725(), quad.comp_3726());
        }
    }

    /**
     * Quads go to the builder one at a time in list order, and method_68050 is called only once at
     * the end.
     */
    public static class_10817 collection(List<class_777> quads) {
        class_10817.class_10818 builder = new class_10817.class_10818();
        for (class_777 quad : quads) {
            builder.method_68051(quad);
        }
        return builder.method_68050();
    }

    public static List<Integer> tints(class_2680 state, List<class_10889> parts, class_1920 level, class_2338 pos) {
        int count = 0;
        for (class_10889 part : parts) {
            // Null is queried alongside the six class_2350 constants, so quads returned for a null
            // direction are counted too.
            for (class_2350 dir : new class_2350[]{null, class_2350.field_11036, class_2350.field_11033,
                    class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039}) {
                for (class_777 quad : part.method_68509(dir)) {
                    // count ends one past the highest comp_3722 seen, so indices 0 and 2 give 3;
                    // if every index is -1, count stays 0.
                    count = Math.max(count, quad.comp_3722() + 1);
                }
            }
        }
        ArrayList<Integer> result = new ArrayList<>();
        // Index i holds the value for tint index i, including unused indices; with no quads the
        // list is empty.
        for (int i = 0; i < count; i++) {
            result.add(Integer.valueOf(class_310.method_1551().method_1505().method_1697(state, level, pos, i)));
        }
        return result;
    }
}
