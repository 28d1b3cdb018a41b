/*
 * Stand-in for Play Core's in-app update manager, under the names the code calls. There is no app
 * store here: no update is available (availability 1) unless a test sets updateAvailability. A
 * started flexible flow downloads at once and reports DOWNLOADED (11) to the registered listeners.
 */
package c.d.b.e.a.a;

import android.app.Activity;
import android.content.Context;

import c.d.b.e.a.i.n;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class f_2 implements AppUpdateManager {

    /** Update availability the store reports: 1 none, 2 available, 3 in progress. */
    public static int updateAvailability = 1;

    /** The update service; there is none. */
    public final q a = new q();
    public final Context c_4;
    public final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public f_2(Context context) {
        c_4 = context;
    }

    /** The update info (getAppUpdateInfo). */
    public Task<AppUpdateInfo> a() {
        n<AppUpdateInfo> source = new n<>();
        source.b(new u(updateAvailability, 0));
        return source.a;
    }

    /** Registers an install state listener (registerListener). */
    public void a(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    /** Unregisters an install state listener (unregisterListener). */
    public void b(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Starts the update flow (startUpdateFlowForResult); only an available update starts. */
    public boolean a(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        // The update type is never checked, so an immediate request also reports DOWNLOADED here.
        // Play Core would show the store's update screen instead.
        if (((u) info).c_4 != 2) {
            return false;
        }
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(11, 0, 0));
        }
        return true;
    }
}
