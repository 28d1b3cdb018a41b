/*
 * Stand-in for Play Billing's query of item details. The store lists each requested item, of the
 * requested type, as belonging to the asking app.
 */
package c.a.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class w implements Callable<Void> {

    public final BillingClientImpl client;
    public final String skuType;
    public final List<String> skus;
    public final SkuDetailsResponseListener listener;

    public w(BillingClientImpl client, String skuType, List<String> skus, String unused,
             SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku, skuType, client.e.getPackageName(), ""));
        }
        listener.onSkuDetailsResponse(s.i, details);
        return null;
    }
}
