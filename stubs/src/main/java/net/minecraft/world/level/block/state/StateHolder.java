// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateHolder: only what the mod uses.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Property<?>, Map<Comparable<?>, S>> neighbours = Map.of();

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        Map<Comparable<?>, S> row = neighbours.get(property);
        if (row == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        S state = row.get(value);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        return state;
    }

    void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> all) {
        Map<Property<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Property<?> property : values.keySet()) {
            Map<Comparable<?>, S> row = new HashMap<>();
            for (Comparable<?> candidate : property.getPossibleValues()) {
                Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
                key.put(property, candidate);
                row.put(candidate, all.get(key));
            }
            table.put(property, row);
        }
        this.neighbours = table;
    }
}
