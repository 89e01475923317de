// Stand-in for the Firebase Storage client (com.google.firebase.storage), which no registry serves and
// whose server can't be had here. The screens only build references and hold these types, so a
// reference is its path and nothing is stored.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
