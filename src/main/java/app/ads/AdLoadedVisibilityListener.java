package app.ads;

import android.view.View;

import app.util.AppHelper;

/**
 * Listener that makes the shared view visible.
 */
public final class AdLoadedVisibilityListener extends com.google.android.gms.ads.AdListener {
    /**
     * Runs when the ad event fires and reveals the shared view held in AppHelper.adView; it never
     * hides it again.
     */
    @Override
    public void onAdLoaded() {
        AppHelper.adView.setVisibility(View.VISIBLE);
    }
}
