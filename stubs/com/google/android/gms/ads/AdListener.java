/*
 * Stand-in for the Google Mobile Ads banner listener (AdListener).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** No ad was loaded. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
