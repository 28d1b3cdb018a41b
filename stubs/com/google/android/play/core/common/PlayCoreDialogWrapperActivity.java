/*
 * Stand-in for Play Core's PlayCoreDialogWrapperActivity, under the names the code calls.
 */
package com.google.android.play.core.common;

import android.app.Activity;
import android.content.Context;

public class PlayCoreDialogWrapperActivity extends Activity {

    /** Readies the wrapper for the given context; nothing to do without Play Core. */
    public static void a(Context context) {
    }
}
