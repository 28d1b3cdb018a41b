/*
 * Stand-in for Play Billing's receiver of purchase broadcasts. The store stand-in sends none.
 */
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class v extends BroadcastReceiver {

    /** Whether the receiver is registered. */
    public boolean b;
    /** The manager it belongs to. */
    public final u c_4;

    public v(u manager) {
        c_4 = manager;
    }

    /**
     * Ignores every broadcast; Play Billing's receiver passes the purchases in one to the
     * listener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
