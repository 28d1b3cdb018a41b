/*
 * Stand-in for Play Billing's logging and bundle helper, under the names the code calls.
 */
package c.d.b.c.f.i;

import android.os.Bundle;
import android.util.Log;

public class b_2 {

    /** Logs a message. */
    public static void a(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a warning. */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in a service answer; a missing answer is an error (6). */
    public static int a(Bundle answer, String tag) {
        return answer == null ? 6 : answer.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message in a service answer. */
    public static String b(Bundle answer, String tag) {
        return answer == null ? "" : answer.getString("DEBUG_MESSAGE", "");
    }
}
