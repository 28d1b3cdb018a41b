/*
 * Stand-in for the Google Mobile Ads initialisation status (InitializationStatus).
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
