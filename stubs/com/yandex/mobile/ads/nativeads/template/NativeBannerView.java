/*
 * Stand-in for the Yandex Mobile Ads native banner template: an empty frame.
 */
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeGenericAd;

public class NativeBannerView extends FrameLayout {

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad's assets. */
    public void setAd(NativeGenericAd ad) {
    }
}
