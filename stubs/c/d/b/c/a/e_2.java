/*
 * Stand-in for the Google Mobile Ads request (AdRequest) and its builder, under the names the code
 * uses.
 */
package c.d.b.c.a;

public class e_2 {

    public e_2(a_2 builder, Object extra) {
    }

    public static class a_2 {
    }
}
