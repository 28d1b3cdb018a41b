/*
 * Stand-in for the Google Mobile Ads request (AdRequest) and its builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder, Object extra) {
    }

    public static class Builder {
    }
}
