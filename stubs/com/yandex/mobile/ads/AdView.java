/*
 * Stand-in for the Yandex Mobile Ads banner view (AdView). No ad is served: a load answers no fill
 * through the event listener, and the view stays as the layout left it.
 */
package com.yandex.mobile.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The last request asked for, null until a load is asked. */
    public AdRequest adRequest;

    public AdEventListener adEventListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockId(String blockId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    /** Loads an ad: answers no fill once the caller's code has run. */
    public void loadAd(AdRequest request) {
        adRequest = request;
        // Always no fill; the real view requests an ad from the network.
        post(() -> {
            if (adEventListener != null) {
                adEventListener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "No fill"));
            }
        });
    }
}
