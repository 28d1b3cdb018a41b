package app.ads;

import android.view.View;

import c.d.b.c.f.a.mf2;

/**
 * Listener that makes the shared view visible.
 */
public final class AdLoadedVisibilityListener extends c.d.b.c.a.c_2 {
    /**
     * Runs when the ad event fires and reveals the shared view held in mf2.e; it never hides it
     * again.
     */
    @Override
    public void d() {
        mf2.e.setVisibility(View.VISIBLE);
    }
}
