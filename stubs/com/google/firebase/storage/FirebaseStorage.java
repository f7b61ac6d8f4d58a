/* Stand-in for Firebase Storage: objects are files under a local folder, given by the system
 * property "firebase.storage.dir" (default "target/firebase-storage"). */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
