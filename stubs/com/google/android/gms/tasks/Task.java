/*
 * Stand-in for Google Play services' Task, for the calls that finish at once here (sign-out).
 */
package com.google.android.gms.tasks;

public class Task<TResult> {

    /** Tells the listener that the task completed (addOnCompleteListener). */
    public Task<TResult> a(OnCompleteListener<TResult> listener) {
        // Runs the listener at once, on this thread; the real Task posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
