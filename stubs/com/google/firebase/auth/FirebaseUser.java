/*
 * Stand-in for Firebase Auth's FirebaseUser, under the names the code calls. Nobody signs in here,
 * so nothing makes one.
 */
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {

    /** The display name. */
    public abstract String h();

    /** The email address. */
    public abstract String i();

    /** The photo address, or null. */
    public abstract Uri j();
}
