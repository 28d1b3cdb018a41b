/*
 * Stand-in for Play Core's update info (AppUpdateInfo), under the name the code uses.
 */
package c.d.b.e.a.a;

public abstract class a_2 {

    /** What starts an update of the given options, or null when it is not allowed. */
    public abstract Object a(c_2 options);
}
