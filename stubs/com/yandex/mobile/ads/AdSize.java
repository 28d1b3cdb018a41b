/*
 * Stand-in for the Yandex Mobile Ads banner size (AdSize).
 */
package com.yandex.mobile.ads;

public class AdSize {

    public static final AdSize BANNER_320x100 = new AdSize(320, 100);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A sticky banner as wide as given (-1: the screen's width). */
    public static AdSize stickySize(int width) {
        return new AdSize(width, 50);
    }
}
