/*
 * Stand-in for Play Billing's ProxyBillingActivity (it shows the store's buy screen). The purchase
 * flow never gets a buy intent here, so nothing starts it.
 */
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
