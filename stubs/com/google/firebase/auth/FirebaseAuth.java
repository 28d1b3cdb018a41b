/*
 * Stand-in for Firebase Auth's FirebaseAuth, under the names the code calls. Nobody is signed in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user (getCurrentUser): none. */
    public FirebaseUser a() {
        return null;
    }
}
