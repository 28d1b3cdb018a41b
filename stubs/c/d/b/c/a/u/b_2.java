/*
 * Stand-in for the Google Mobile Ads initialisation status (InitializationStatus).
 */
package c.d.b.c.a.u;

public class b_2 {
}
