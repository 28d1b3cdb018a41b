/*
 * Stand-in for Firebase's FirebaseApp, under the names the code calls. The init provider gives it
 * the application context at start, as the real library does.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    static FirebaseApp instance;

    /** The application context. */
    public final Context a;
    /** The app's name. */
    public final String b_4 = "[DEFAULT]";

    FirebaseApp(Context context) {
        a = context;
    }

    /** Makes the default app for the context. */
    public static FirebaseApp initializeApp(Context context) {
        // Replaces any earlier default; the real one returns the existing app.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /** The default app. */
    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /** Checks the app is usable (never deleted here). */
    public void a() {
    }
}
