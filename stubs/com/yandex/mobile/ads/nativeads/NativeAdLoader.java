/*
 * Stand-in for the Yandex Mobile Ads native ad loader. There is no ad network here: every request
 * answers no fill, on the main thread.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {

    /** Hears the outcome of each request. */
    public interface OnImageAdLoadListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);

        void onImageAdLoaded(NativeImageAd ad);

        void onAdFailedToLoad(AdRequestError error);
    }

    private OnImageAdLoadListener listener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
    }

    public void setNativeAdLoadListener(OnImageAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always no fill; the real loader requests ads from the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "No fill"));
            }
        });
    }
}
