/*
 * Stand-in for the Google Mobile Ads initialisation listener (OnInitializationCompleteListener).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
