/*
 * Stand-in for the Yandex Mobile Ads native ad of one kind.
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeAppInstallAd extends NativeGenericAd {
}
