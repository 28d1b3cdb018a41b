/*
 * Stand-in for Play Core's update options (AppUpdateOptions).
 */
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {

    public final int type;

    AppUpdateOptions(int type) {
        this.type = type;
    }

    /** Options for the given update type. */
    public static AppUpdateOptions defaultOptions(int type) {
        return new AppUpdateOptions(type);
    }
}
