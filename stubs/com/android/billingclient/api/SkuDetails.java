/*
 * Stand-in for Play Billing's SkuDetails: an item as the store lists it, under the names the code
 * calls.
 */
package com.android.billingclient.api;

public class SkuDetails {

    public final String sku;
    public final String type;
    public final String packageName;
    public final String token;

    public SkuDetails(String sku, String type, String packageName, String token) {
        this.sku = sku;
        this.type = type;
        this.packageName = packageName;
        this.token = token;
    }

    /** The item id (sku). */
    public String a() {
        return sku;
    }

    /** The item type ("inapp" or "subs"). */
    public String b() {
        return type;
    }

    /** The package the item belongs to. */
    public String c() {
        return packageName;
    }

    /** The details token. */
    public String d() {
        return token;
    }
}
