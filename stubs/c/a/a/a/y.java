/*
 * Stand-in for Play Billing's timeout of an item-details query: it answers "service timeout".
 */
package c.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class y implements Runnable {

    public final SkuDetailsResponseListener listener;

    public y(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(s.k, null);
    }
}
