// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: only what the mod uses.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final SyncedDataHolder entity;
    private final DataItem<?>[] items;
    private boolean isDirty;

    private SynchedEntityData(SyncedDataHolder entity, DataItem<?>[] items) { this.entity = entity; this.items = items; }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int next;
        if (LAST_ID.containsKey(clazz)) next = LAST_ID.get(clazz) + 1;
        else {
            next = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) if (LAST_ID.containsKey(c)) { next = LAST_ID.get(c) + 1; break; }
        }
        if (next > 254) throw new IllegalArgumentException("Data value id is too big with " + next + "! (Max is 254)");
        LAST_ID.put(clazz, next);
        return serializer.createAccessor(next);
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
        DataItem<?> item = accessor.id() < items.length ? items[accessor.id()] : null;
        if (item == null) throw new IllegalStateException("Data value id " + accessor.id() + " was not defined for " + entity.getClass().getName());
        return (DataItem<T>) item;
    }
    public <T> T get(EntityDataAccessor<T> accessor) { return getItem(accessor).getValue(); }
    public <T> void set(EntityDataAccessor<T> accessor, T value) { set(accessor, value, false); }
    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = getItem(accessor);
        if (force || !Objects.equals(value, item.getValue())) {
            item.setValue(value);
            item.setDirty(true);
            isDirty = true;
            entity.onSyncedDataUpdated(accessor);
        }
    }

    public static class DataItem<T> {
        private final EntityDataAccessor<T> accessor;
        private final T initialValue;
        private T value;
        private boolean dirty;
        public DataItem(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.initialValue = value; this.value = value; }
        public void setValue(T value) { this.value = value; }
        public T getValue() { return value; }
        public void setDirty(boolean dirty) { this.dirty = dirty; }
    }

    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {}

    public static class Builder {
        private final SyncedDataHolder entity;
        private final List<DataItem<?>> itemsById = new ArrayList<>();
        public Builder(SyncedDataHolder entity) { this.entity = entity; }
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            int id = accessor.id();
            while (itemsById.size() <= id) itemsById.add(null);
            if (itemsById.get(id) != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            itemsById.set(id, new DataItem<>(accessor, value));
            return this;
        }
        /**
         * Ids skipped by define stay null in the array and fail only when get or set reaches them,
         * whereas Minecraft's build throws at once if any id has no value.
         */
        public SynchedEntityData build() { return new SynchedEntityData(entity, itemsById.toArray(new DataItem<?>[0])); }
    }
}
