/*
 * Stand-in for the Google Mobile Ads SDK's initialisation entry (MobileAds), under the name the
 * code calls. Nothing is loaded: initialisation reports at once, and ads answer no fill.
 */
package c.d.b.c.f.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ym2 {

    private static final ym2 INSTANCE = new ym2();

    public static ym2 c() {
        return INSTANCE;
    }

    /** Initialises the ads SDK and reports its status to the listener. */
    public void a(Context context, String applicationId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
