/*
 * Stand-in for Play Core's update service connection, under the names the code calls. There is no
 * service: a is null and completing an update fails.
 */
package c.d.b.e.a.a;

import android.util.Log;

import c.d.b.e.a.i.n;

import com.google.android.play.core.tasks.Task;

public class q {

    /** Connection to the service, which can run a request. */
    public interface Connection {
        void a(Runnable request);
    }

    /** Logger. */
    public static class Logger {
        public void a(int level, String format, Object[] args) {
            Log.println(level, "PlayCore", String.format(format, args));
        }
    }

    public static final Logger e = new Logger();

    public Connection a;

    /** The answer when the service is unavailable: a failed task. */
    public static Task<Void> a() {
        n<Void> source = new n<>();
        source.a(new IllegalStateException("Install Error(-9): The Play Store is not available."));
        return source.a;
    }
}
