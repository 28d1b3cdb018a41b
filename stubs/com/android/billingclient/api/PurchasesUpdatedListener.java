/*
 * Stand-in for Play Billing's PurchasesUpdatedListener, under the method name the code calls.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** Reports the result of a purchase flow and the purchases it made. */
    void a(BillingResult billingResult, List<Purchase> purchases);
}
