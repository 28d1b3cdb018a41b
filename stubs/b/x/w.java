/*
 * Stand-in for FirebaseUI Auth's precondition helper, under the name the code uses.
 */
package b.x;

public class w {

    /** Returns the value, or throws with the formatted message when it is null (checkNotNull). */
    public static <T> T a(T value, String message, Object... args) {
        if (value == null) {
            throw new NullPointerException(String.format(message, args));
        }
        return value;
    }
}
