/*
 * Stand-in for Play Core's install state (InstallState): the status, the bytes downloaded and the
 * total bytes.
 */
package com.google.android.play.core.install;

public class InstallState {

    private final int installStatus;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    public InstallState(int status, long bytesDownloaded, long totalBytes) {
        installStatus = status;
        this.bytesDownloaded = bytesDownloaded;
        totalBytesToDownload = totalBytes;
    }

    public int installStatus() {
        return installStatus;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
