/*
 * Stand-in for the Google Mobile Ads initialisation listener (OnInitializationCompleteListener).
 */
package c.d.b.c.a.u;

public interface c_2 {

    void a(b_2 status);
}
