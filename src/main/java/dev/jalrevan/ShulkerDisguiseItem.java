/*
 * Makes an item wearable in one equipment slot chosen when it is built. Using it equips it through
 * the shared equip-and-swap logic, and dispensers put it on an entity the way they do armor.
 */
package dev.jalrevan;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2315;
import net.minecraft.class_5151;

public final class ShulkerDisguiseItem extends class_1792 implements class_5151 {
    private final class_1304 slot;

    public ShulkerDisguiseItem(class_1304 slot, class_1792.class_1793 properties) {
        super(properties);
        this.slot = slot;
        // Each instance registers the armor dispenser behavior, so a dispenser can fit the item
        // onto an entity in front of it.
        class_2315.method_10009(this, class_1738.field_7879);
    }

    public class_1304 method_7685() {
        return slot;
    }

    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return method_48576(this, level, player, hand);
    }
}
