/*
 * Stand-in for Play Core's ReviewManager, under the names the code calls.
 */
package c.d.b.e.a.g;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;

public class d_2 {

    /** The review service. */
    public final h a;

    public d_2(h service) {
        a = service;
    }

    /** Shows the review flow (launchReviewFlow): nothing to show here, it completes at once. */
    public Task<Object> a(Activity activity, ReviewInfo reviewInfo) {
        Task<Object> task = new Task<>();
        task.complete = true;
        return task;
    }
}
