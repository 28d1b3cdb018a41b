/*
 * Stand-in for the Google Mobile Ads banner view (AdView). No ad is served: a load answers no
 * fill through the listener, and the view stays as the layout left it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.c.a.c_2;
import c.d.b.c.a.e_2;

public class AdView extends FrameLayout {

    /** The last request asked for, null until a load is asked. */
    public e_2 request;

    public c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: answers no fill once the caller's code has run. */
    public void a(e_2 request) {
        this.request = request;
        post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(c_2.ERROR_CODE_NO_FILL);
            }
        });
    }
}
