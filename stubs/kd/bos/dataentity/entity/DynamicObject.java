// Stand-in for the platform class DynamicObject: a bill or base-data object whose properties live in a map.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObject {
    private final DynamicObjectType type;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    /** A dotted key such as "plandepin.id" walks the referenced objects; null when a step is missing. */
    public Object get(String key) {
        DynamicObject obj = this;
        String[] steps = key.split("\\.");
        for (int i = 0; i < steps.length - 1; i++) {
            Object next = obj.values.get(steps[i]);
            if (!(next instanceof DynamicObject)) {
                return null;
            }
            obj = (DynamicObject) next;
        }
        return obj.values.get(steps[steps.length - 1]);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public long getLong(String key) {
        Object value = get(key);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public Date getDate(String key) {
        return (Date) get(key);
    }

    public DynamicObject getDynamicObject(String key) {
        return (DynamicObject) get(key);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        // Any key, even one the entity does not define, gets an empty collection on first call,
        // and its row type is only named after the key. On the platform, the entry's row type
        // comes from the entity metadata.
        return (DynamicObjectCollection) values.computeIfAbsent(key,
                k -> new DynamicObjectCollection(new DynamicObjectType(k)));
    }

    public Object getPkValue() {
        return get("id");
    }

    /** Deep copy, used by the store so that a loaded bill is independent of the stored one. */
    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(type);
        values.forEach((key, value) -> {
            if (value instanceof DynamicObject) {
                value = ((DynamicObject) value).copy();
            } else if (value instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = (DynamicObjectCollection) value;
                DynamicObjectCollection rowsCopy = new DynamicObjectCollection(rows.getDynamicObjectType());
                rows.forEach(row -> rowsCopy.add(row.copy()));
                value = rowsCopy;
            }
            copy.values.put(key, value);
        });
        return copy;
    }
}
