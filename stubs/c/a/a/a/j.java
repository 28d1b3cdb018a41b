/*
 * Stand-in for Play Billing's buy-intent call that replaces an old sku. The buy screen is left
 * without paying: it answers "user cancelled".
 */
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class j implements Callable<Bundle> {

    public j(BillingClientImpl client, BillingFlowParams params, SkuDetails sku) {
    }

    @Override
    public Bundle call() {
        return m.cancelled();
    }
}
