/*
 * Stand-in for Play Billing's BillingResult, under the names the code calls.
 */
package com.android.billingclient.api;

public class BillingResult {

    /** The response code: 0 is OK. */
    public int a;
    /** The debug message. */
    public String b;

    /** A new builder (newBuilder). */
    public static Builder a() {
        return new Builder();
    }

    /** Builds a result from a code and a message. */
    public static class Builder {
        public int a;
        public String b;

        /** The result (build). */
        public BillingResult a() {
            BillingResult result = new BillingResult();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
