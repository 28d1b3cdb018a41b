/*
 * Stand-in for Google Play services' OnCompleteListener, under the names the code calls.
 */
package c.d.b.c.i;

import com.google.android.gms.tasks.Task;

public interface d_2<TResult> {

    void a(Task<TResult> task);
}
