/*
 * Stand-in for the Google Mobile Ads native ad implementation, under the name the code uses: its
 * remote assets and its icon.
 */
package c.d.b.c.f.a;

import android.os.RemoteException;

public abstract class u4 extends com.google.android.gms.ads.formats.UnifiedNativeAd {

    /** Remote text assets. */
    public interface Assets {
        /** Body text. */
        String w() throws RemoteException;

        /** Call to action. */
        String x() throws RemoteException;
    }

    public Assets a;
    public u2 c_4;
}
