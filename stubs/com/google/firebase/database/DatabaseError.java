// Stand-in for the Firebase Realtime Database client, which no registry serves: see FirebaseDatabase.
// The local tree never cancels a listener, so nothing makes one; it is the type that listeners take.
package com.google.firebase.database;

public class DatabaseError {
    public DatabaseException toException() {
        return new DatabaseException("The listener was cancelled");
    }
}
