/*
 * Stand-in for Play Core's update options (AppUpdateOptions), under the name the code uses.
 */
package c.d.b.e.a.a;

public class c_2 {

    public final int type;

    c_2(int type) {
        this.type = type;
    }

    /** Options for the given update type (defaultOptions). */
    public static c_2 a(int type) {
        return new c_2(type);
    }
}
