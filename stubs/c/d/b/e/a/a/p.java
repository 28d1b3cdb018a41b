/*
 * Stand-in for Play Core's in-app update component, under the names the code calls: its field f
 * hands out the update manager.
 */
package c.d.b.e.a.a;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class p {

    /** Provider of the update manager. */
    public static class Provider {
        private final Context context;

        Provider(Context context) {
            this.context = context;
        }

        public AppUpdateManager a() {
            return new f_2(context);
        }
    }

    public final Provider f;

    public p(Context context) {
        f = new Provider(context);
    }
}
