/*
 * Stand-in for the Yandex Mobile Ads native ad. No native ad is ever loaded here (no fill).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeGenericAd {
}
