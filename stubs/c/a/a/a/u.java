/*
 * Stand-in for Play Billing's broadcast manager: it keeps the app's purchases listener and the
 * receiver for purchase broadcasts.
 */
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public class u {

    /** The context the receiver is registered on. */
    public final Context a;
    /** The receiver for purchase broadcasts. */
    public final v b;
    public final PurchasesUpdatedListener listener;

    public u(Context context, PurchasesUpdatedListener listener) {
        a = context;
        this.listener = listener;
        b = new v(this);
    }

    /** The app's purchases listener. */
    public PurchasesUpdatedListener a() {
        return listener;
    }

    /** The receiver of the given manager. */
    public static BroadcastReceiver a(u manager) {
        return manager.b;
    }
}
