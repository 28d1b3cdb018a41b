/*
 * Stand-in for Play Core's task completion source, under the names the code calls.
 */
package c.d.b.e.a.i;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class n<ResultT> {

    /** The task this source completes. */
    public final Task<ResultT> a = new Task<>();

    /** Fails the task and tells its listeners. */
    public void a(Exception error) {
        a.exception = error;
        a.complete = true;
        for (OnCompleteListener<ResultT> listener : a.listeners) {
            listener.onComplete(a);
        }
    }

    /** Completes the task with its result and tells its listeners (setResult). */
    public void b(ResultT result) {
        a.result = result;
        a.complete = true;
        for (OnCompleteListener<ResultT> listener : a.listeners) {
            listener.onComplete(a);
        }
    }
}
