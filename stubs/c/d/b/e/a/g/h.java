/*
 * Stand-in for Play Core's in-app review service, under the names the code calls. There is no
 * review service here.
 */
package c.d.b.e.a.g;

import android.content.Context;
import android.util.Log;

public class h {

    /** Logs the service's requests. */
    public static final Logger c = new Logger();

    /** Runs requests against the service. */
    public final Runner a = new Runner();
    /** The app's package name. */
    public final String b;

    public h(Context context) {
        b = context.getPackageName();
    }

    /** Runs requests at once: there is no service to bind. */
    public static class Runner {
        public void a(Runnable request) {
            request.run();
        }
    }

    /** Logs at the given level. */
    public static class Logger {
        public void a(int level, String format, Object[] args) {
            Log.println(level, "PlayCore", String.format(format, args));
        }
    }
}
