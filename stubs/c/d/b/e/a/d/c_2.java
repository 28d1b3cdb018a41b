/*
 * Stand-in for Play Core's install state listener (InstallStateUpdatedListener).
 */
package c.d.b.e.a.d;

public interface c_2 {

    void a(d_2 state);
}
