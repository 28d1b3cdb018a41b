/*
 * Stand-in for Play Billing's Purchase, under the names the code calls.
 */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    /** The purchase as the store describes it ("productId" and so on). */
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** The answer to a query of owned purchases. */
    public static class PurchasesResult {
        /** The owned purchases, or null. */
        public final List<Purchase> a;
        public final BillingResult b;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            b = result;
            a = purchases;
        }
    }
}
