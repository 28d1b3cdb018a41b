/*
 * Stand-in for Play Billing's query of item details. The store stand-in lists no items.
 */
package c.a.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class w implements Callable<Void> {

    public final SkuDetailsResponseListener listener;

    public w(BillingClientImpl client, String skuType, List<String> skus, String unused,
             SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onSkuDetailsResponse(s.i, new ArrayList<SkuDetails>());
        return null;
    }
}
