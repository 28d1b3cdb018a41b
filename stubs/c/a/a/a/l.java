/*
 * Stand-in for Play Billing's query of owned purchases. Nothing is owned: only a test's own call
 * adds to the list.
 */
package c.a.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class l implements Callable<Purchase.PurchasesResult> {

    /** The purchases the store reports as owned; empty unless a test adds one. */
    public static final List<Purchase> owned = new ArrayList<>();

    public l(BillingClientImpl client, String skuType) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(s.i, new ArrayList<>(owned));
    }
}
