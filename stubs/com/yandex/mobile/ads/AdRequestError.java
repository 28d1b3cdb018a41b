/*
 * Stand-in for the Yandex Mobile Ads load error (AdRequestError).
 */
package com.yandex.mobile.ads;

public class AdRequestError {

    public static class Code {
        public static final int NO_FILL = 4;
    }

    public final int code;
    public final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
