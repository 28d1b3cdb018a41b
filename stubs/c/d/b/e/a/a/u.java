/*
 * Stand-in for Play Core's update info implementation, under the names the code reads: c_4 the
 * availability, d the install status.
 */
package c.d.b.e.a.a;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public class u extends AppUpdateInfo {

    public final int c_4;
    public final int d;

    public u(int availability, int installStatus) {
        c_4 = availability;
        d = installStatus;
    }

    @Override
    public Object a(AppUpdateOptions options) {
        return c_4 == 2 ? options : null;
    }
}
