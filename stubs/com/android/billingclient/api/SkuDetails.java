/*
 * Stand-in for Play Billing's SkuDetails. The store stand-in lists no items, so nothing makes one.
 */
package com.android.billingclient.api;

public abstract class SkuDetails {

    /** The item id (sku). */
    public abstract String a();

    /** The item type ("inapp" or "subs"). */
    public abstract String b();

    /** The package the item belongs to. */
    public abstract String c();

    /** The details token. */
    public abstract String d();
}
