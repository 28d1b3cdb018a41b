/*
 * Stand-in for a Google library helper under the name the code uses: FirebaseUI Auth's
 * precondition check and the Mobile Ads SDK's error log.
 */
package b.x;

import android.util.Log;

public class w {

    /** Returns the value, or throws with the formatted message when it is null (checkNotNull). */
    public static <T> T a(T value, String message, Object... args) {
        if (value == null) {
            throw new NullPointerException(String.format(message, args));
        }
        return value;
    }

    /** Logs an error. */
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
