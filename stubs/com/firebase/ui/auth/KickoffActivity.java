/*
 * Stand-in for FirebaseUI Auth's sign-in screen: it answers cancelled, with no response.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.data.model.FlowParameters;

public class KickoffActivity extends Activity {

    /** The intent that starts sign-in. */
    public static Intent a(Context context, FlowParameters params) {
        return new Intent(context, KickoffActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
