/*
 * Stand-in for Play Core's install state, under the names the code reads: a the status, b the
 * bytes downloaded, c the total bytes.
 */
package c.d.b.e.a.d;

public class d_2 {

    public final int a;
    public final long b;
    public final long c;

    public d_2(int status, long bytesDownloaded, long totalBytes) {
        a = status;
        b = bytesDownloaded;
        c = totalBytes;
    }
}
