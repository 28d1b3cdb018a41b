package app.ads;

import android.view.View;

import app.util.AppHelper;

/**
 * Listener that makes the shared view visible.
 */
public final class AdLoadedVisibilityListener extends c.d.b.c.a.c_2 {
    /**
     * Runs when the ad event fires and reveals the shared view held in AppHelper.adView; it never
     * hides it again.
     */
    @Override
    public void d() {
        AppHelper.adView.setVisibility(View.VISIBLE);
    }
}
