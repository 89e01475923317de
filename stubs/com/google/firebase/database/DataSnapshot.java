// Stand-in for the Firebase Realtime Database client, which no registry serves: see FirebaseDatabase.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data of one node as it was when the snapshot was taken.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        String relative = new DatabaseReference(ref.database, "").child(path).path;
        return new DataSnapshot(ref.child(relative), FirebaseDatabase.read(value, relative));
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** A String, number or boolean, or a map of the children's values. */
    public Object getValue() {
        return value;
    }

    /**
     * The value as the given type: as it is where it has that type, else a record made with its
     * no-argument constructor, each field that one of its getters names filled from the child of
     * that name.
     */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T record = type.getDeclaredConstructor().newInstance();
            for (Method getter : type.getMethods()) {
                String property = propertyOf(getter);
                if (property != null && ((Map<?, ?>) value).containsKey(property)) {
                    Field field = fieldOf(type, property);
                    field.setAccessible(true);
                    field.set(record, child(property).getValue(field.getType()));
                }
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't make a " + type.getName() + " from " + getKey() + ": " + e);
        }
    }

    /** The property that a public getter (getX or isX, no parameters) reads, else null. */
    static String propertyOf(Method method) {
        String name = method.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (prefix == 0 || name.length() == prefix || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    private static Field fieldOf(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
