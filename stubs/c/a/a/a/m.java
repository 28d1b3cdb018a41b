/*
 * Stand-in for Play Billing's plain buy-intent call. The store stand-in sells nothing: it answers
 * "service disconnected".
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
        return disconnected();
    }

    /** The service's answer when it cannot sell: "service disconnected" (-1). */
    static Bundle disconnected() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", s.j.a);
        answer.putString("DEBUG_MESSAGE", s.j.b);
        return answer;
    }
}
