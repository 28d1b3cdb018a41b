/*
 * Stand-in for Play Core's Task, under the names the code calls. Listeners run on the thread
 * that completes the task, or at once when it is already complete.
 */
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<ResultT> {

    /** The result, once successful. */
    public ResultT result;
    /** The failure, once failed. */
    public Exception exception;
    /** Whether the task has finished. */
    public boolean complete;
    public final List<OnCompleteListener<ResultT>> listeners = new ArrayList<>();

    /** Adds a completion listener (addOnCompleteListener). */
    public Task<ResultT> a(OnCompleteListener<ResultT> listener) {
        if (complete) {
            // Runs at once on this thread; the real Task calls listeners on the main thread.
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Adds a listener for a successful result (addOnSuccessListener). */
    public Task<ResultT> a(OnSuccessListener<ResultT> listener) {
        return a((OnCompleteListener<ResultT>) task -> {
            if (task.f()) {
                listener.onSuccess(task.d());
            }
        });
    }

    /** The result (getResult). */
    public ResultT d() {
        return result;
    }

    /** Whether the task finished without failure (isSuccessful). */
    public boolean f() {
        return complete && exception == null;
    }
}
