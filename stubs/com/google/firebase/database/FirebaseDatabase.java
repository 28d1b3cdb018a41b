/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry here). The whole
 * database is one JSON document read from the URL in the system property "firebase.database.url".
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("firebase.database.url"), path);
    }
}
