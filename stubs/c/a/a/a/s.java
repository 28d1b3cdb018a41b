/*
 * Stand-in for Play Billing's table of fixed results, under the names the code calls.
 */
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public class s {

    /** Billing unavailable (3). */
    public static final BillingResult b = of(3, "Billing service unavailable on device.");
    /** Developer error (5): already connecting. */
    public static final BillingResult c_4 = of(5, "Client is already in the process of connecting to billing service.");
    /** Developer error (5): no SKU type. */
    public static final BillingResult f = of(5, "Invalid SKU type.");
    /** Feature not supported (-2): extra params. */
    public static final BillingResult g = of(-2, "Extra params not supported.");
    /** Error (6): internal error. */
    public static final BillingResult h = of(6, "An internal error occurred.");
    /** OK (0). */
    public static final BillingResult i = of(0, "");
    /** Service disconnected (-1). */
    public static final BillingResult j = of(-1, "Service disconnected.");
    /** Service timeout (-3). */
    public static final BillingResult k = of(-3, "Timeout communicating with service.");
    /** Feature not supported (-2): subscriptions. */
    public static final BillingResult l = of(-2, "Subscriptions not supported.");
    /** Feature not supported (-2): subscription update. */
    public static final BillingResult m = of(-2, "Subscription update not supported.");

    static BillingResult of(int code, String message) {
        BillingResult.Builder builder = BillingResult.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
