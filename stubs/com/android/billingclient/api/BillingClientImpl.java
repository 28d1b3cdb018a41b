/*
 * Stand-in for Play Billing's BillingClientImpl, under the names the code calls. The billing
 * service is there when the store's service is registered with the package manager (as the start
 * does); once connected it reports the features a current store has. Calls run at once on the
 * caller's thread.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ResultReceiver;

import c.a.a.a.s;
import c.a.a.a.u;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version sent to the service. */
    public String b = "stand-in";
    /** Hands purchase broadcasts and results to the app's listener. */
    public u d;
    /** The context the service is bound from. */
    public Context e;
    /** The service connection while binding. */
    public ServiceConnection g_4;
    /** Supported features: subscriptions, subscription update, extra params, pending purchases. */
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean l;
    /** Whether pending purchases are enabled. */
    public boolean p;
    /** The account name. */
    public String r;
    /** Receives the buy screen's result. */
    public ResultReceiver s_2;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        p = enablePendingPurchases;
        e = context.getApplicationContext();
        d = new u(context, listener);
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    @Override
    public void a() {
        if (d.b.b) {
            d.a.unregisterReceiver(d.b);
            d.b.b = false;
        }
        if (g_4 != null) {
            e.unbindService(g_4);
            g_4 = null;
        }
        a = 3;
    }

    /** Runs a service call and returns its finished future. */
    public Future a(Callable callable, long timeoutMillis, Runnable onTimeout) {
        // timeoutMillis and onTimeout are ignored, so no call ever times out here. Play Billing
        // runs the call on an executor and runs onTimeout once the time is up.
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** The result of a call that could not be queued. */
    public BillingResult c() {
        return s.j;
    }

    /** Hands a failed result to the purchases listener. */
    public void a(BillingResult result) {
        d.a().a(result, null);
    }

    /** The connection to the billing service: once bound, the features are on and setup is OK. */
    public class a_2 implements ServiceConnection {
        public final BillingClientStateListener listener;

        public a_2(BillingClientStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            h = i = j = l = true;
            listener.onBillingSetupFinished(s.i);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
