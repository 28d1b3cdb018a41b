/*
 * Stand-in for Play Billing's BillingFlowParams, under the names the code calls.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {

    /** Obfuscated account id. */
    public String a;
    /** Obfuscated profile id. */
    public String b;
    /** The sku to replace. */
    public String c;
    /** The purchase token of the sku to replace. */
    public String d;
    /** Developer id. */
    public String e;
    /** Proration mode. */
    public int f;
    /** The items to buy. */
    public ArrayList<SkuDetails> g;
    /** Whether the purchase is a VR one. */
    public boolean h;

    public BillingFlowParams(Object unused) {
    }

    /** The old purchase token. */
    public String a() {
        return d;
    }

    /** The proration mode. */
    public int b() {
        return f;
    }

    /** Whether the purchase is a VR one. */
    public boolean c() {
        return h;
    }

    /** The items to buy. */
    public ArrayList<SkuDetails> d() {
        return g;
    }

    /** The account id. */
    public String e() {
        return a;
    }

    /** The profile id. */
    public String f() {
        return b;
    }
}
