/*
 * Stand-in for Play Billing's plain buy-intent call. The buy screen is left without paying: it
 * answers "user cancelled".
 */
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {

    public m(BillingClientImpl client, SkuDetails sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return cancelled();
    }

    /** The service's answer when the buy screen is left without paying: "user cancelled" (1). */
    static Bundle cancelled() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 1);
        return answer;
    }
}
