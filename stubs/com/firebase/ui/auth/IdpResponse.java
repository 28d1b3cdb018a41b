/*
 * Stand-in for FirebaseUI Auth's IdpResponse, under the names the code calls.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;

public class IdpResponse implements Serializable {

    /** Whether the user is new. */
    public boolean e;
    /** The sign-in error, or null. */
    public Exception f;

    /** The response in a sign-in result, or null when there is none (fromResultIntent). */
    public static IdpResponse a(Intent data) {
        return data == null ? null : (IdpResponse) data.getSerializableExtra("extra_idp_response");
    }
}
