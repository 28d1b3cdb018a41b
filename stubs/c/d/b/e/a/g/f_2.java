/*
 * Stand-in for Play Core's review-info request: with no review service, it fails.
 */
package c.d.b.e.a.g;

import c.d.b.e.a.i.n;

public class f_2 implements Runnable {

    public final n task;

    public f_2(h service, n task, n remoteTask) {
        this.task = task;
    }

    @Override
    public void run() {
        task.a(new IllegalStateException("The review service is not available."));
    }
}
