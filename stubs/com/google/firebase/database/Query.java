// Stand-in for the Firebase Realtime Database client, which no registry serves: see FirebaseDatabase.
package com.google.firebase.database;

/**
 * Listens to one node of the local tree. The listeners are called on the main thread, as the real
 * client calls them.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(getRef(), listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(getRef(), listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
