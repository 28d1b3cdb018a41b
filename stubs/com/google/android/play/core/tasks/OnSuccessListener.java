/*
 * Stand-in for Play Core's success listener (OnSuccessListener).
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {

    void onSuccess(ResultT result);
}
