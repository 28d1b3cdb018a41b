/*
 * Stand-in for Play Billing's buy-intent call (with extra params). The buy screen is left without
 * paying: it answers "user cancelled".
 */
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class k implements Callable<Bundle> {

    public k(BillingClientImpl client, int apiVersion, SkuDetails sku, String skuType,
             BillingFlowParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return m.cancelled();
    }
}
