/*
 * Stand-in for Play Core's complete-update request, under the name the code uses.
 */
package c.d.b.e.a.a;

import c.d.b.e.a.i.n;

public class m implements Runnable {

    public m(q service, n<?> source, n<?> completion, String packageName) {
    }

    /**
     * Does nothing; Play Core asks the store to install.
     */
    @Override
    public void run() {
    }
}
