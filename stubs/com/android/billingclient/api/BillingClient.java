/*
 * Stand-in for Play Billing's BillingClient, under the names the code calls.
 */
package com.android.billingclient.api;

public abstract class BillingClient {

    /** Whether the client is connected to the billing service (isReady). */
    public abstract boolean b();

    /** Closes the connection (endConnection). */
    public abstract void a();
}
