/*
 * Stand-in for Play Core's in-app update manager, under the names the code calls. There is no app
 * store here: no update is available (availability 1) unless a test sets updateAvailability. A
 * started flexible flow downloads at once and reports DOWNLOADED (11) to the registered listeners.
 */
package c.d.b.e.a.a;

import android.app.Activity;
import android.content.Context;

import c.d.b.e.a.d.c_2;
import c.d.b.e.a.d.d_2;
import c.d.b.e.a.i.n;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class f_2 implements b_2 {

    /** Update availability the store reports: 1 none, 2 available, 3 in progress. */
    public static int updateAvailability = 1;

    /** The update service; there is none. */
    public final q a = new q();
    public final Context c_4;
    public final List<c_2> listeners = new ArrayList<>();

    public f_2(Context context) {
        c_4 = context;
    }

    /** The update info (getAppUpdateInfo). */
    public Task<a_2> a() {
        n<a_2> source = new n<>();
        source.b(new u(updateAvailability, 0));
        return source.a;
    }

    /** Registers an install state listener (registerListener). */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    /** Unregisters an install state listener (unregisterListener). */
    public void b(c_2 listener) {
        listeners.remove(listener);
    }

    /** Starts the update flow (startUpdateFlowForResult); only an available update starts. */
    public boolean a(a_2 info, int type, Activity activity, int requestCode) {
        if (((u) info).c_4 != 2) {
            return false;
        }
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.a(new d_2(11, 0, 0));
        }
        return true;
    }
}
