/*
 * Stand-in for the Yandex Mobile Ads native loader settings.
 */
package com.yandex.mobile.ads.nativeads;

public class NativeAdLoaderConfiguration {

    public static class Builder {

        public Builder(String blockId, boolean shouldLoadImagesAutomatically) {
        }

        public Builder setImageSizes(String imageSizes) {
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration();
        }
    }
}
