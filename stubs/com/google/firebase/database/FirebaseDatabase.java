// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no registry
// serves and whose server can't be had here. Each database URL holds one tree of data in memory for the
// life of the process; listeners get the current data when they are added and again after each write
// that changes their node, on the main thread, as the real client calls them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    /** The tree: null, a String, number or boolean, or a TreeMap of children that is never changed. */
    private Object root;
    private final List<Listening> listenings = new ArrayList<>();
    private boolean persistenceEnabled;

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(url, database);
        }
        return database;
    }

    /**
     * Only the flag is kept, and the tree lives in memory alone, so nothing survives a restart.
     * The real client, with persistence on, caches data on disk and throws if this is called after
     * the database was first used.
     */
    public void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static Object read(Object node, String path) {
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void listen(DatabaseReference ref, Object listener, boolean toChildren) {
        Listening listening = new Listening(ref, listener, toChildren);
        listenings.add(listening);
        deliver(listening, null, read(root, ref.path));
    }

    synchronized void unlisten(String path, Object listener, boolean toChildren) {
        listenings.removeIf(l -> l.listener == listener && l.toChildren == toChildren && l.ref.path.equals(path));
    }

    /** Applies each value at its path, then tells every listener whose node changed. */
    synchronized void write(Map<String, Object> valuesByPath) {
        Object before = root;
        for (Map.Entry<String, Object> entry : valuesByPath.entrySet()) {
            root = put(root, keys(entry.getKey()), 0, toTree(entry.getValue()));
        }
        // Child events go out before value events, as the real client sends them.
        for (boolean toChildren : new boolean[]{true, false}) {
            for (Listening listening : new ArrayList<>(listenings)) {
                if (listening.toChildren != toChildren) {
                    continue;
                }
                Object old = read(before, listening.ref.path);
                Object now = read(root, listening.ref.path);
                if (!Objects.equals(old, now)) {
                    deliver(listening, old, now);
                }
            }
        }
    }

    private static Object put(Object node, String[] keys, int depth, Object value) {
        if (depth == keys.length) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(children.get(keys[depth]), keys, depth + 1, value);
        if (child == null) {
            children.remove(keys[depth]);
        } else {
            children.put(keys[depth], child);
        }
        return children.isEmpty() ? null : children;
    }

    /** A String, number or boolean as it is; a map by its entries; a record by its getters' properties. */
    private static Object toTree(Object value) {
        // A number is kept as the object given, so an Integer stays an Integer, whereas the real
        // client hands whole numbers back as Long and others as Double.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.put(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else {
            for (Method getter : value.getClass().getMethods()) {
                String property = DataSnapshot.propertyOf(getter);
                if (property != null) {
                    try {
                        children.put(property, toTree(getter.invoke(value)));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Can't read " + property + " of " + value.getClass().getName() + ": " + e);
                    }
                }
            }
        }
        children.values().removeIf(Objects::isNull);
        return children.isEmpty() ? null : children;
    }

    private void deliver(Listening listening, Object before, Object after) {
        DataSnapshot snapshot = new DataSnapshot(listening.ref, after);
        List<Runnable> events = new ArrayList<>();
        if (!listening.toChildren) {
            events.add(() -> ((ValueEventListener) listening.listener).onDataChange(snapshot));
        } else {
            ChildEventListener listener = (ChildEventListener) listening.listener;
            Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : new TreeMap<>();
            Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : new TreeMap<>();
            for (Map.Entry<?, ?> entry : old.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    DataSnapshot gone = new DataSnapshot(listening.ref.child((String) entry.getKey()), entry.getValue());
                    events.add(() -> listener.onChildRemoved(gone));
                }
            }
            String previous = null;
            for (DataSnapshot child : snapshot.getChildren()) {
                String previousKey = previous;
                if (!old.containsKey(child.getKey())) {
                    events.add(() -> listener.onChildAdded(child, previousKey));
                } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
                    events.add(() -> listener.onChildChanged(child, previousKey));
                }
                previous = child.getKey();
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable event : events) {
            main.post(() -> {
                if (listenings.contains(listening)) {
                    event.run();
                }
            });
        }
    }

    private static final class Listening {
        final DatabaseReference ref;
        final Object listener;
        final boolean toChildren;

        Listening(DatabaseReference ref, Object listener, boolean toChildren) {
            this.ref = ref;
            this.listener = listener;
            this.toChildren = toChildren;
        }
    }
}
