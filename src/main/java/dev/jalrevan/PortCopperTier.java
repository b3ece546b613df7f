/*
 * Defines one tool material as an enum singleton, answering each material query with a fixed
 * number or tag.
 */
package dev.jalrevan;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public enum PortCopperTier implements class_1832 {
    INSTANCE;

    public int method_8025() { return 190; }
    public float method_8027() { return 5.0F; }
    public float method_8028() { return 1.0F; }
    public int method_8026() { return 13; }
    public class_6862<class_2248> method_58419() { return class_3481.field_49928; }
    /**
     * Repairs accept any item in the item-registry tag that JalreVan.id builds from
     * copper_tool_materials.
     */
    public class_1856 method_8023() { return class_1856.method_8106(class_6862.method_40092(class_7924.field_41197, JalreVan.id("copper_tool_materials"))); }
}
