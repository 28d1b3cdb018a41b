/*
 * Stand-in for the Google Mobile Ads banner listener (AdListener), under the name the code uses.
 */
package c.d.b.c.a;

public abstract class c_2 {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** An ad was loaded. */
    public void d() {
    }

    /** No ad was loaded. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
