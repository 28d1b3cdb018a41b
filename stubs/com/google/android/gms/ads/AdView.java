/*
 * Stand-in for the Google Mobile Ads banner view (AdView). No ad is served: a load answers no
 * fill through the listener, and the view stays as the layout left it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The last request asked for, null until a load is asked. */
    public AdRequest request;

    public AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: answers no fill once the caller's code has run. */
    public void loadAd(AdRequest request) {
        this.request = request;
        // Always answers no fill; the real view requests an ad over the network.
        post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
            }
        });
    }
}
