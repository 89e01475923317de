// Stand-in for the Firebase Realtime Database client, which no registry serves: see FirebaseDatabase.
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One node of the local tree, by its slash-separated path from the root ("" is the root).
 */
public class DatabaseReference extends Query {
    private static long lastPushId;

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new DatabaseReference(database, joined.toString());
    }

    /**
     * A child under a new key: unique in this process, and sorting after every key pushed before
     * it, since it counts microseconds of the clock and never repeats one.
     */
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            id = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
            lastPushId = id;
        }
        return child(String.format(Locale.ROOT, "-%019d", id));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Stores a String, number, boolean, map or record (by the property names of its getters) here;
     * null removes the node.
     */
    public void setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
    }

    /**
     * Writes only the given children, each by its path below this node.
     */
    public void updateChildren(Map<String, Object> update) {
        Map<String, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(child(entry.getKey()).path, entry.getValue());
        }
        database.write(writes);
    }

    public void removeValue() {
        setValue(null);
    }

    /**
     * The whole tree is held in memory, so every node is always in sync.
     */
    public void keepSynced(boolean keepSynced) {
    }
}
