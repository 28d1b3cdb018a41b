/*
 * Stand-in for the Google Mobile Ads native ad (UnifiedNativeAd).
 * No native ad is ever loaded here (no fill), so nothing makes one.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    /** Releases the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Headline. */
    public abstract String c();

    /** Price. */
    public abstract String d();

    /** Star rating. */
    public abstract Double e();

    /** Store. */
    public abstract String f();
}
