/*
 * Wraps a fixed list of class_777 quads as a class_1087, returning them only for a null face and
 * an empty list for any face. When properties is null the three boolean flags answer true and the
 * transform is class_809.field_4301; otherwise they come from properties. method_4711 uses the
 * first quad's method_35788 and uses properties only when the list is empty.
 */
package dev.jalrevan.client;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_809;

public class PortMesh implements class_1087 {
    private final List<class_777> quads;
    private final class_1087 properties;

    public PortMesh(List<class_777> quads) {
        this(quads, null);
    }

    public PortMesh(List<class_777> quads, class_1087 properties) {
        // List.copyOf throws on null elements, and later changes to the caller's list do not show
        // here.
        this.quads = List.copyOf(quads);
        this.properties = properties;
    }

    public List<class_777> getAll() {
        return quads;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return face == null ? quads : List.of();
    }

    @Override
    public boolean method_4708() {
        return properties == null || properties.method_4708();
    }

    @Override
    public boolean method_4712() {
        return properties == null || properties.method_4712();
    }

    @Override
    public boolean method_24304() {
        return properties == null || properties.method_24304();
    }

    @Override
    public class_1058 method_4711() {
        return quads.isEmpty() ? properties.method_4711() : quads.getFirst().method_35788();
    }

    @Override
    public class_809 method_4709() {
        return properties == null ? class_809.field_4301 : properties.method_4709();
    }
}
