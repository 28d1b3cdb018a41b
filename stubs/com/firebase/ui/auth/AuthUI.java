/*
 * Stand-in for FirebaseUI Auth's AuthUI, under the names the code calls. Sign-out completes at once.
 */
package com.firebase.ui.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    public final FirebaseApp app;

    AuthUI(FirebaseApp app) {
        this.app = app;
    }

    /** The instance for the default app (getInstance). */
    public static AuthUI c() {
        // Makes a new AuthUI on each call; FirebaseUI returns the same instance for the same app.
        return new AuthUI(FirebaseApp.getInstance());
    }

    /** The app of the given instance. */
    public static FirebaseApp a(AuthUI authUI) {
        return authUI.app;
    }

    /** A sign-in intent builder (createSignInIntentBuilder). */
    public e_2 a() {
        return new e_2(this);
    }

    /** Signs the user out (signOut). */
    public Task<Void> a(Context context) {
        return new Task<>();
    }

    /** The sign-in settings the screen is started with. */
    public static class e_2 {
        /** The providers. */
        public final List<IdpConfig> a = new ArrayList<>();
        /** The default provider. */
        public IdpConfig c_4;
        /** Theme and logo ids. */
        public int b;
        public int d;
        /** Terms of service and privacy policy addresses. */
        public String e;
        public String g;
        /** Flags: smart lock, anonymous upgrade, always show the provider choice, lock orientation. */
        public boolean h;
        public boolean l;
        public boolean f;
        public boolean k;
        /** Email link settings. */
        public Object i;
        /** The AuthUI it was made by. */
        public final AuthUI this$0;
        public final AuthUI this$0$;

        e_2(AuthUI authUI) {
            this$0 = authUI;
            this$0$ = authUI;
        }
    }

    /** One sign-in provider. */
    public static class IdpConfig {
        /** The provider id. */
        public final String a;

        IdpConfig(String providerId) {
            a = providerId;
        }

        /** Builds the Google provider. */
        public static class d_3 {
            public IdpConfig a() {
                return new IdpConfig("google.com");
            }
        }

        /** Builds the email provider. */
        public static class EmailBuilder {
            public IdpConfig a() {
                return new IdpConfig("password");
            }
        }
    }
}
