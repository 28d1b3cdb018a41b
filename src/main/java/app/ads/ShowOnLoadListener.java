package app.ads;

import android.view.View;

import c.d.b.c.f.a.mf2;

import com.yandex.mobile.ads.AdEventListener;

public final class ShowOnLoadListener extends AdEventListener.SimpleAdEventListener {
    /**
     * Shows the shared view held in mf2.f once an ad loads; nothing hides it afterwards.
     */
    @Override
    public void onAdLoaded() {
        mf2.f.setVisibility(View.VISIBLE);
    }
}
