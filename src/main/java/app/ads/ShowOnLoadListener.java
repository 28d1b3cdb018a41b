package app.ads;

import android.view.View;

import app.util.AppHelper;

import com.yandex.mobile.ads.AdEventListener;

public final class ShowOnLoadListener extends AdEventListener.SimpleAdEventListener {
    /**
     * Shows the shared view held in AppHelper.yandexAdView once an ad loads; nothing hides it
     * afterwards.
     */
    @Override
    public void onAdLoaded() {
        AppHelper.yandexAdView.setVisibility(View.VISIBLE);
    }
}
