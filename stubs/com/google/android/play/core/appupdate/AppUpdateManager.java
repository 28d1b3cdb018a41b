/*
 * Stand-in for Play Core's in-app update manager (AppUpdateManager).
 */
package com.google.android.play.core.appupdate;

public interface AppUpdateManager {
}
