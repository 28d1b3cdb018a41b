/*
 * Stand-in for the Google Mobile Ads SDK's logger, under the name the code uses.
 */
package b.x;

import android.util.Log;

public class w {

    /** Logs an error. */
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
