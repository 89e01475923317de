// Stand-in for the Firebase Storage client, which no registry serves: see FirebaseStorage.
// The screens only hold these types; nothing here uploads.
package com.google.firebase.storage;

public class UploadTask {
    public class TaskSnapshot {
    }
}
