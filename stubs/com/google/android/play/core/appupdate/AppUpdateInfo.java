/*
 * Stand-in for Play Core's update info (AppUpdateInfo).
 */
package com.google.android.play.core.appupdate;

public abstract class AppUpdateInfo {

    /** What starts an update of the given options, or null when it is not allowed. */
    public abstract Object a(AppUpdateOptions options);
}
