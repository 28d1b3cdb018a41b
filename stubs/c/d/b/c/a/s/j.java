/*
 * Stand-in for the Google Mobile Ads native ad (UnifiedNativeAd), under the name the code uses.
 * No native ad is ever loaded here (no fill), so nothing makes one.
 */
package c.d.b.c.a.s;

public abstract class j {

    /** Releases the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Headline. */
    public abstract String c();

    /** Price. */
    public abstract String d();

    /** Star rating. */
    public abstract Double e();

    /** Store. */
    public abstract String f();
}
