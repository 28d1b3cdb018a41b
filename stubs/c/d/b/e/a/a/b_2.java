/*
 * Stand-in for Play Core's in-app update manager (AppUpdateManager), under the name the code uses.
 */
package c.d.b.e.a.a;

public interface b_2 {
}
