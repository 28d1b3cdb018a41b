/*
 * Stand-in for Google Play services' Task, for the calls that finish at once here (sign-out).
 */
package com.google.android.gms.tasks;

import c.d.b.c.i.d_2;

public class Task<TResult> {

    /** Tells the listener that the task completed (addOnCompleteListener). */
    public Task<TResult> a(d_2<TResult> listener) {
        listener.a(this);
        return this;
    }
}
