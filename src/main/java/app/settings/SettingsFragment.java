/*
 * Builds the app's settings screen from a preference XML and wires each entry: a language list
 * with a flag icon and summary, a theme switch, an in-app review request, sharing and contact mail
 * through a send chooser, account sign-in and sign-out through FirebaseUI, and a disable-ads
 * purchase through the Play Billing client. onCreatePreferences does all the wiring, then creates
 * the billing client and binds it. When setup reports a 0 result, item details are queried into
 * skuDetailsMap and owned in-app purchases are checked. The disable-ads click handler later reads
 * its item from that map. The ads state lives in default SharedPreferences under
 * "pref_disable_ads" with a field copy, while currentUser and the account preference are kept in
 * step by updateAccountPreference.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.fontsize.FontSizeFragment;
import app.util.AppHelper;

import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.s;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.w;
import c.a.a.a.y;
import c.d.b.e.a.i.n;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.ralvadex.libcontentfragment.Utilites.FontSizePreference;
import ru.ralvadex.russianarmyweapons.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Signed-in user, read at creation and then set by updateAccountPreference; null means signed
     * out, which the account click handler uses to choose between starting sign-in and asking to
     * sign out.
     */
    public FirebaseUser currentUser;
    public Preference accountPreference;
    public Preference disableAdsPreference;
    /**
     * Field copy of the "pref_disable_ads" flag, loaded by loadAdsState before the disable-ads
     * icon is chosen and read when an owned purchase is restored.
     */
    public boolean adsDisabled;
    /**
     * Filled by the querySkuDetails listener, keyed by each entry's a() value; the disable-ads
     * click handler looks its item up here by id.
     */
    public Map<String, SkuDetails> skuDetailsMap;
    /**
     * Created near the end of onCreatePreferences and set to null in onDestroy.
     */
    public BillingClient billingClient;

    /**
     * Host activity captured at creation; used as the context for toasts, dialogs, preferences,
     * Glide and the billing client.
     */
    public Activity activity;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run first: every findPreference call below reads from the tree this inflates, and a
        // key absent from the XML gives null there.
        setPreferencesFromResource(R.xml.app_preferences, rootKey);
        activity = getActivity();
        activity.getApplicationContext();
        // Created before billing setup because the item-details listener writes into this map.
        skuDetailsMap = new HashMap<>();
        // Loaded here so the disable-ads icon check further down sees the stored value.
        loadAdsState();
        ListPreference language_preference = findPreference("app_pref_language_list");
        String currentLang = language_preference.getValue();
        // The stored value is overwritten only when the default language is "ru" and differs from
        // it; e.g. default "ru" with stored "en" becomes "ru", while any other default leaves the
        // stored choice alone.
        if (!AppHelper.getDefaultLanguage().equals(currentLang) &&
                AppHelper.getDefaultLanguage().equals("ru")){
            currentLang = AppHelper.getDefaultLanguage();
            language_preference.setValue(currentLang);
        }
        // Every value except "ru" keeps the GB flag; the "ru" case falls into an empty default,
        // which gives the same result as a break.
        int langDrawable = R.drawable.ic_flag_gb;
        switch (currentLang){
            case "ru":
                langDrawable = R.drawable.ic_flag_ru;
            default:

        }
        language_preference.setIcon(langDrawable);
        Preference list_pref = findPreference("app_pref_language_list");
        list_pref.setOnPreferenceChangeListener(summaryUpdater);
        // Fills the summary right away from the stored value, read from default SharedPreferences
        // with "" as fallback; a value with no matching entry leaves a null summary.
        summaryUpdater.onPreferenceChange(list_pref,
                PreferenceManager.getDefaultSharedPreferences(list_pref.getContext()).getString(list_pref.getKey(), ""));

        // App theme
        Preference switchPreference = findPreference("pref_theme");
        // newValue is cast to boolean, so this preference must hold a Boolean; true picks the
        // NoActionBar theme, false the bright variant, and recreate makes the new theme take
        // effect.
        switchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            activity.setTheme((boolean) newValue
                    ? R.style.AppTheme_NoActionBar
                    : R.style.AppTheme_NoActionBar_Bright);
            // Without recreate the new theme would apply only the next time the activity is built.
            activity.recreate();
            return true;
        });

        // Changing language
        language_preference.setOnPreferenceChangeListener((preference, newValue) -> {
            // Comparing with the current language first avoids a recreate when the same entry is
            // picked again.
            if(!AppHelper.getLanguage(activity).equals(newValue)){
                AppHelper.setLanguage(activity, (String) newValue);
                activity.recreate();
            }
            return true;
        });

        // Rate this app
        Preference rate_preference = findPreference("app_pref_rate_google_play");
        rate_preference.setOnPreferenceClickListener(preference -> {
            Context self = activity;
            PlayCoreDialogWrapperActivity.a(self);
            Context applicationContext = self.getApplicationContext();
            // Falls back to the activity itself when no application context is available.
            Context reviewContext = applicationContext != null ? applicationContext : self;
            c.d.b.e.a.g.d_2 manager = new c.d.b.e.a.g.d_2(new c.d.b.e.a.g.h(reviewContext));
            c.d.b.e.a.g.h taskManager = manager.a;
            c.d.b.e.a.g.h.c.a(Log.INFO, "requestInAppReview (%s)", new Object[]{taskManager.b});
            n reviewRequest = new n<>();
            taskManager.a.a(new c.d.b.e.a.g.f_2(taskManager, reviewRequest, reviewRequest));
            reviewRequest.a.a((OnCompleteListener<Object>) taskResult -> {
                if(taskResult.f()){
                    ReviewInfo reviewInfo = (ReviewInfo) taskResult.d();
                    manager.a(activity, reviewInfo).a((OnCompleteListener<Object>) flowTask -> {
                        // the result of the review flow is ignored
                    });
                } else {
                    // Only the failure branch gives feedback; a successful review flow shows
                    // nothing back in this screen.
                    Toast toast = Toast.makeText(activity,
                            "There was some problem, continue regardless of the result!",
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            });
            return true;
        });

        // Sharing this app
        Preference share_preference = findPreference("app_pref_share");
        share_preference.setOnPreferenceClickListener(preference -> {
            // Builds a store listing link from this package name and sends it as the mail body.
            String packageName = activity.getPackageName();
            String shareText = "https://play.google.com/store/apps/details?id=" + packageName;
            // Reuses the contact-mail path with a one-element array holding an empty recipient, so
            // the user picks where to send it.
            sendEmail(new String[]{""}, shareText);
            return true;
        });

        // Sending an email to developer
        Preference mail_preference = findPreference("app_pref_send_mail");
        mail_preference.setOnPreferenceClickListener(preference -> {
            String developersMail = "developer@mail.example";
            // Sends to the developer address with an empty body; the subject is set in sendEmail.
            sendEmail(new String[]{developersMail}, "");
            return true;
        });

        // Account category
        currentUser = FirebaseAuth.getInstance().a();
        findPreference("app_pref_account_cat");
        accountPreference = findPreference("app_pref_account");
        // Reserves icon space only when someone is already signed in at creation.
        accountPreference.setIconSpaceReserved(currentUser != null);
        updateAccountPreference(currentUser);
        accountPreference.setOnPreferenceClickListener(preference -> {
            // A null currentUser starts the FirebaseUI sign-in flow; otherwise a confirm dialog
            // offers sign-out.
            if(currentUser == null) {
                AuthUI.e_2 authBuilder = AuthUI.c().a();

                List<AuthUI.IdpConfig> authProviders = Arrays.asList(new AuthUI.IdpConfig[]{
                        new AuthUI.IdpConfig.d_3().a()
                });

                // The provider list is checked before use: a list holding only an "anonymous"
                // provider is rejected, and any provider present twice throws.
                b.x.w.a(authProviders, "idpConfigs cannot be null", new Object[0]);
                if (authProviders.size() == 1 && authProviders.get(0).a.equals("anonymous")) {
                    throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
                }

                // Clearing first makes the builder's list hold exactly the configs passed here.
                authBuilder.a.clear();

                for (AuthUI.IdpConfig idpConfig : authProviders) {
                    if (authBuilder.a.contains(idpConfig)) {
                        throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.a + " was set twice.");
                    }

                    authBuilder.a.add(idpConfig);
                }

                // With the one config added above this branch is skipped; an empty list would fall
                // back to a single email provider.
                if (authBuilder.a.isEmpty()) {
                    authBuilder.a.add((new AuthUI.IdpConfig.EmailBuilder()).a());
                }

                FirebaseApp firebaseApp = AuthUI.a(authBuilder.this$0);
                firebaseApp.a();
                Context appContext = firebaseApp.a;
                FirebaseApp namedApp = AuthUI.a(authBuilder.this$0$);
                namedApp.a();
                // Starts the sign-in activity for result with code 17171; onActivityResult matches
                // on the same number, so both must change together.
                startActivityForResult(KickoffActivity.a(appContext, new FlowParameters(namedApp.b_4, authBuilder.a, authBuilder.c_4, authBuilder.b, authBuilder.d, authBuilder.e, authBuilder.g, authBuilder.h, authBuilder.l, authBuilder.f, authBuilder.k, authBuilder.i)), 17171);
            } else {
                Activity selfActivity = activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(selfActivity);
                // Cancel only dismisses; OK signs out and, when that task completes, resets the
                // preference to the signed-out state.
                builder.setTitle(R.string.logout)
                        .setMessage(R.string.signout_question)
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // updateAccountPreference(null) also clears currentUser, so the next
                            // click starts sign-in again.
                            AuthUI.c().a(activity).a(task -> updateAccountPreference(null));
                            dialog.dismiss();
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            return true;
        });

        disableAdsPreference = findPreference("app_pref_disable_ads");
        // Only the stored purchased state changes the icon here; the purchase check after billing
        // setup can change it again.
        if(adsDisabled){
            disableAdsPreference.setIcon(R.drawable.ic_check);
            disableAdsPreference.setIconSpaceReserved(false);
        }
        // Launches the purchase flow for the disable-ads item
        disableAdsPreference.setOnPreferenceClickListener(preference -> {
            // The item must already be in skuDetailsMap, which is filled asynchronously after
            // billing setup; a missing entry puts null in the list and the null check below
            // throws.
            SkuDetails skuDetails = skuDetailsMap.get("ru.ralvadex.russianarmyweapons_disable_ads");
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (int i = 0; i < skuDetailsList.size(); i++) {
                if (skuDetailsList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // These type and package checks apply only to two or more items; with the single item
            // here they are skipped.
            if (skuDetailsList.size() > 1) {
                SkuDetails firstDetails = skuDetailsList.get(0);
                String firstType = firstDetails.b();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    if (!firstType.equals(skuDetailsList.get(i).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackageName = firstDetails.c();
                if (TextUtils.isEmpty(firstPackageName)) {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        if (!TextUtils.isEmpty(skuDetailsList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                } else {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        if (!firstPackageName.equals(skuDetailsList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            }
            // Every optional field is cleared and only the item list is set; field c stays null,
            // and it feeds both hasOldSku and "skusToReplace" below.
            BillingFlowParams billingFlowParams = new BillingFlowParams(null);
            billingFlowParams.a = null;
            billingFlowParams.b = null;
            billingFlowParams.e = null;
            billingFlowParams.c = null;
            billingFlowParams.d = null;
            billingFlowParams.f = 0;
            billingFlowParams.g = skuDetailsList;
            billingFlowParams.h = false;

            Activity launchActivity = activity;
            BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
            BillingResult result;
            // When b() is false nothing is launched and s.j goes to the shared a(result) call at
            // the end.
            if (billingClientImpl.b()) {
                ArrayList<SkuDetails> paramsSkuDetails = billingFlowParams.d();
                SkuDetails firstSku = paramsSkuDetails.get(0);
                String skuType = firstSku.b();
                // A "subs" item is refused while h is false, and a flow with c set is refused
                // while i is false, each with its own result.
                if (skuType.equals("subs") && !billingClientImpl.h) {
                    c.d.b.c.f.i.b_2.b("BillingClient", "Current client doesn't support subscriptions.");
                    result = s.l;
                } else {
                    boolean hasOldSku = billingFlowParams.c != null;
                    if (hasOldSku && !billingClientImpl.i) {
                        c.d.b.c.f.i.b_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                        result = s.m;
                    } else {
                        // Stays true only if every item has a non-empty package name; with all
                        // other fields cleared above, hasExtraParams here equals this flag, so the
                        // extras path then also needs j.
                        boolean noEmptyPackageName = true;
                        ArrayList<SkuDetails> flowSkuDetails = billingFlowParams.g;
                        for (int i = 0; i < flowSkuDetails.size(); i++) {
                            if (flowSkuDetails.get(i).c().isEmpty()) {
                                noEmptyPackageName = false;
                                break;
                            }
                        }
                        boolean hasExtraParams = billingFlowParams.h || billingFlowParams.b != null
                                || billingFlowParams.a != null || billingFlowParams.e != null
                                || billingFlowParams.f != 0 || noEmptyPackageName;
                        if (hasExtraParams && !billingClientImpl.j) {
                            c.d.b.c.f.i.b_2.b("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            result = s.g;
                        } else {
                            // Joins the items with ", " and no trailing separator, e.g. two items
                            // give "A, B"; each item is appended through its string form.
                            String skuListString = "";
                            for (int i = 0; i < paramsSkuDetails.size(); i++) {
                                skuListString = skuListString + paramsSkuDetails.get(i);
                                if (i < paramsSkuDetails.size() - 1) {
                                    skuListString = skuListString.concat(", ");
                                }
                            }
                            c.d.b.c.f.i.b_2.a("BillingClient",
                                    "Constructing buy intent for " + skuListString + ", item type: " + skuType);
                            Callable callable;
                            // With j set the request carries an extras Bundle through k; otherwise
                            // j or m is chosen by whether field c is set.
                            if (billingClientImpl.j) {
                                boolean pendingPurchasesSupported = billingClientImpl.l;
                                boolean pendingPurchasesEnabled = billingClientImpl.p;
                                String libraryVersion = billingClientImpl.b;
                                // Each key is added only when its value is set, so the Bundle
                                // always holds the library version plus just the non-empty
                                // options.
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                if (billingFlowParams.b() != 0) {
                                    extraParams.putInt("prorationMode", billingFlowParams.b());
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.e())) {
                                    extraParams.putString("accountId", billingFlowParams.e());
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.f())) {
                                    extraParams.putString("obfuscatedProfileId", billingFlowParams.f());
                                }
                                if (billingFlowParams.c()) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.c})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.a())) {
                                    extraParams.putString("oldSkuPurchaseToken", billingFlowParams.a());
                                }
                                if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (!firstSku.d().isEmpty()) {
                                    extraParams.putString("skuDetailsToken", firstSku.d());
                                }
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extraParams.putString("skuPackageName", firstSku.c());
                                }
                                if (!TextUtils.isEmpty(billingClientImpl.r)) {
                                    extraParams.putString("accountName", billingClientImpl.r);
                                }
                                // Items after the first are sent by their a() value under
                                // "additionalSkus"; with a single item the key is left out.
                                if (paramsSkuDetails.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(paramsSkuDetails.size() - 1);
                                    for (int i = 1; i < paramsSkuDetails.size(); i++) {
                                        additionalSkus.add(paramsSkuDetails.get(i).a());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // Version number by case: 9 when l is set, else 7 when c() is
                                // true, else 6.
                                int apiVersion = billingClientImpl.l ? 9 : billingFlowParams.c() ? 7 : 6;
                                callable = new k(billingClientImpl, apiVersion, firstSku, skuType, billingFlowParams, extraParams);
                            } else {
                                callable = hasOldSku
                                        ? new c.a.a.a.j(billingClientImpl, billingFlowParams, firstSku)
                                        : new m(billingClientImpl, firstSku, skuType);
                            }
                            // The callable is submitted with a 5000 ms limit and get waits the
                            // same 5000 ms, so a stalled call lands in the timeout branch.
                            Future future = billingClientImpl.a(callable, 5000L, null);
                            try {
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = c.d.b.c.f.i.b_2.a(buyIntentBundle, "BillingClient");
                                String debugMessage = c.d.b.c.f.i.b_2.b(buyIntentBundle, "BillingClient");
                                // A nonzero code is wrapped in a BillingResult, passed through the
                                // listener reached via d, and the handler returns without
                                // launching anything.
                                if (responseCode != 0) {
                                    c.d.b.c.f.i.b_2.b("BillingClient",
                                            "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult.Builder resultBuilder = BillingResult.a();
                                    resultBuilder.a = responseCode;
                                    resultBuilder.b = debugMessage;
                                    BillingResult errorResult = resultBuilder.a();
                                    billingClientImpl.d.a().a(errorResult, null);
                                    return true;
                                }
                                // On code 0 the PendingIntent under "BUY_INTENT" is launched
                                // through ProxyBillingActivity, carrying the client's s_2 object
                                // as "result_receiver".
                                Intent intent = new Intent(launchActivity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", billingClientImpl.s_2);
                                intent.putExtra("BUY_INTENT",
                                        (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                launchActivity.startActivity(intent);
                                BillingResult okResult = s.i;
                                return true;
                            } catch (TimeoutException | CancellationException e) {
                                c.d.b.c.f.i.b_2.b("BillingClient",
                                        "Time out while launching billing flow: ; for sku: " + skuListString
                                                + "; try to reconnect");
                                result = s.k;
                                billingClientImpl.a(result);
                                return true;
                            } catch (Exception e) {
                                c.d.b.c.f.i.b_2.b("BillingClient",
                                        "Exception while launching billing flow: ; for sku: " + skuListString
                                                + "; try to reconnect");
                                result = s.j;
                            }
                        }
                    }
                }
            } else {
                result = s.j;
            }
            // Every refusal path above ends at this single a(result) call.
            billingClientImpl.a(result);
            return true;
        });
        Activity context = activity;
        // Only a 0 code with a non-null list marks ads as disabled; any other outcome is ignored
        // and the stored flag stays as it was.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            if (billingResult.a == 0 && purchases != null) {
                Toast.makeText(activity, R.string.purchase_successfully, Toast.LENGTH_LONG).show();
                disableAdsPreference.setIcon(R.drawable.ic_check);
                setAdsDisabled(true);
            }
        };
        // getActivity() is null when the fragment is not attached, and the client cannot be built
        // without a context.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingClientImpl(true, context, purchasesUpdatedListener);
        BillingClientStateListener billingClientListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any nonzero setup result does nothing, so no item details are loaded and the
                // purchase click finds no entry.
                if (billingResult.a == 0) {
                    querySkuDetails("ru.ralvadex.russianarmyweapons_disable_ads");
                    // Look up already owned in-app items
                    BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
                    Purchase.PurchasesResult purchaseResult;
                    if (!billingClientImpl.b()) {
                        purchaseResult = new Purchase.PurchasesResult(s.j, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        c.d.b.c.f.i.b_2.b("BillingClient", "Please provide a valid SKU type.");
                        purchaseResult = new Purchase.PurchasesResult(s.f, null);
                    } else {
                        // Owned in-app purchases are fetched synchronously, waiting up to 5000 ms;
                        // a timeout or other failure yields a result with a null list.
                        Future future = billingClientImpl.a(new l(billingClientImpl, "inapp"), 5000L, null);
                        try {
                            purchaseResult = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException | CancellationException e) {
                            purchaseResult = new Purchase.PurchasesResult(s.k, null);
                        } catch (Exception e) {
                            purchaseResult = new Purchase.PurchasesResult(s.h, null);
                        }
                    }
                    List<Purchase> purchases = purchaseResult.a;
                    // The purchase is restored when any owned item's "productId" equals the ad
                    // item id; the toast shows only if the stored flag was not set yet.
                    if (purchases != null && purchases.size() > 0){
                        for (int i = 0; i < purchases.size(); i++){
                            String purchaseId = purchases.get(i).c.optString("productId");
                            if (TextUtils.equals("ru.ralvadex.russianarmyweapons_disable_ads", purchaseId))
                            {
                                if (!adsDisabled) {
                                    Toast.makeText(activity, R.string.previous_purchase_restored, Toast.LENGTH_LONG).show();
                                }
                                onAdsPurchased();
                            }
                        }
                    } else {
                        // A null or empty list clears the icon and stores false; a non-empty list
                        // without the ad item leaves the state unchanged.
                        disableAdsPreference.setIcon(null);
                        setAdsDisabled(false);
                    }
                }
            }
        };
        // Connect to the billing service
        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        BillingResult setupResult;
        if (billingClientImpl.b()) {
            c.d.b.c.f.i.b_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = s.i;
        } else {
            // The a field acts as a connection state: 1 and 3 end with their own results, any
            // other value starts a bind, setting it to 1 during the attempt and back to 0 if
            // binding fails.
            int connectionState = billingClientImpl.a;
            if (connectionState == 1) {
                c.d.b.c.f.i.b_2.b("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupResult = s.c_4;
            } else if (connectionState == 3) {
                c.d.b.c.f.i.b_2.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = s.j;
            } else {
                billingClientImpl.a = 1;
                u broadcastManager = billingClientImpl.d;
                v purchasesReceiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The purchases receiver is registered once; its b flag keeps a later setup call
                // from registering it again.
                if (!purchasesReceiver.b) {
                    receiverContext.registerReceiver(u.a(purchasesReceiver.c_4), filter);
                    purchasesReceiver.b = true;
                }
                c.d.b.c.f.i.b_2.a("BillingClient", "Starting in-app billing setup.");
                // The new connection object wraps billingClientListener, so after a successful
                // bind setup is reported through it, and this method returns before the direct
                // call at the end.
                billingClientImpl.g_4 = billingClientImpl.new a_2(billingClientListener, null);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                // Binds only to a resolved service in the store package that has a class name; any
                // other outcome falls to the unavailable path below.
                List<ResolveInfo> services = billingClientImpl.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ResolveInfo info = services.get(0);
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = info.serviceInfo.name;
                        String errorMessage;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(serviceIntent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                            if (billingClientImpl.e.bindService(bindIntent, billingClientImpl.g_4, Context.BIND_AUTO_CREATE)) {
                                c.d.b.c.f.i.b_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            errorMessage = "Connection to Billing service is blocked.";
                        } else {
                            errorMessage = "The device doesn't have valid Play Store.";
                        }
                        c.d.b.c.f.i.b_2.b("BillingClient", errorMessage);
                    }
                }
                // Resetting to 0 lets a later setup call try binding again.
                billingClientImpl.a = 0;
                c.d.b.c.f.i.b_2.a("BillingClient", "Billing service unavailable on device.");
                setupResult = s.b;
            }
        }
        // Reached on every path except a successful bind, so the listener gets the result within
        // this same call.
        billingClientListener.onBillingSetupFinished(setupResult);
    }

    /**
     * Queries details for one in-app item; on a 0 result each returned entry is stored in
     * skuDetailsMap under its a() value.
     */
    public final void querySkuDetails(String skuId) {
        List<String> strings = new ArrayList<>();
        strings.add(skuId);
        // The one-id list is copied into the ArrayList form that w takes.
        ArrayList<String> types = new ArrayList<>(strings);
        SkuDetailsResponseListener billingListener = (billingResult, skuDetailsList) -> {
            // Nonzero results leave the map unchanged.
            if (billingResult.a == 0){
                for (SkuDetails skuDetails : skuDetailsList){
                    skuDetailsMap.put(skuDetails.a(), skuDetails);
                }
            }
        };
        BillingResult result;
        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        if (!billingClientImpl.b()) {
            result = s.j;
        } else if (TextUtils.isEmpty("inapp")) {
            c.d.b.c.f.i.b_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = s.f;
        } else if (billingClientImpl.a(new w(billingClientImpl, "inapp", types, null, billingListener), 30000L, new y(billingListener)) != null) {
            return;
        } else {
            result = billingClientImpl.c();
        }
        billingListener.onSkuDetailsResponse(result, null);
    }

    @Override
    public void onDestroy() {
        // Calls a() only while b() holds, then drops the reference so this fragment keeps no
        // client after destruction.
        if (billingClient != null && billingClient.b()) {
            billingClient.a();
        }
        billingClient = null;

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the sign-in request code started from the account click handler.
        if (requestCode == 17171){
            IdpResponse response = IdpResponse.a(data);
            if (resultCode == Activity.RESULT_OK) {
                FirebaseUser user = FirebaseAuth.getInstance().a();
                String hello = "Hi, ";
                // The greeting shows only when a response exists and its e flag is true; the
                // preference is updated on every OK result.
                if (response != null && response.e) {
                    Toast.makeText(activity, hello + user.h(), Toast.LENGTH_LONG).show();
                }
                updateAccountPreference(user);
            } else {
                String errorMessage = "Failed!\n";
                // On failure the toast appends response.f, or nothing when no response came back,
                // e.g. just "Failed!\n".
                Object error = response == null ? "" : response.f;
                Toast.makeText(activity, errorMessage + error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        String fragmentTag = "CustomPreference";
        // An existing fragment under "CustomPreference" blocks a second dialog, e.g. after a quick
        // double tap.
        if (getParentFragmentManager().findFragmentByTag(fragmentTag) != null) {
            return;
        }
        // A FontSizePreference opens FontSizeFragment with this fragment as target; every other
        // dialog preference gets the default handling.
        if (preference instanceof FontSizePreference) {
            FontSizeFragment dialogFragment = new FontSizeFragment((FontSizePreference) preference);
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), fragmentTag);
        } else
            super.onDisplayPreferenceDialog(preference);
    }

    /**
     * Static and stateless, so one instance serves any preference; the summary is the raw value,
     * or for a ListPreference the entry label at the matching index, e.g. a value at index 1 gives
     * entries[1] and an unknown value gives null. Returning true lets the change be saved.
     */
    public static Preference.OnPreferenceChangeListener summaryUpdater = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();
            CharSequence summary = stringValue;
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int prefIndex = listPreference.findIndexOfValue(stringValue);
                summary = prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null;
            }
            preference.setSummary(summary);
            return true;
        }
    };
    /**
     * Blocks until Glide delivers a 200 by 200 image, caching with every disk strategy; the
     * blocking get must not run on the main thread, so updateAccountPreference calls this from a
     * worker thread.
     */
    public final Drawable loadDrawable(Uri url) throws ExecutionException, InterruptedException {
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(url);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        return requestBuilder.submit(200, 200).get();
    }

    /**
     * Uses h() as title and i() as summary for a signed-in user, and loads j() as the icon when
     * present; null restores the sign-in title and default icon.
     */
    public void updateAccountPreference(FirebaseUser newUser){
        if (newUser != null){
            accountPreference.setTitle(newUser.h());
            accountPreference.setSummary(newUser.i());
            Uri iconUri = newUser.j();
            if (iconUri != null) {
                // The no-argument Handler binds to the calling thread's looper, so the icon is
                // applied back on that thread after the background load; a failed load sets a null
                // icon.
                Handler handler = new Handler();
                new Thread(() -> {
                    Drawable icon;
                    try {
                        icon = loadDrawable(iconUri);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        icon = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        icon = null;
                    }
                    Drawable finalIcon = icon;
                    handler.post(() -> accountPreference.setIcon(finalIcon));
                }).start();
            }
        } else {
            accountPreference.setTitle(R.string.sign_in);
            accountPreference.setSummary("");
            accountPreference.setIcon(R.drawable.ic_account);
        }
        // Updated last in both branches, so the account click handler sees the new state.
        currentUser = newUser;
    }

    /**
     * Sends an ACTION_SEND mail with the app name as subject through a chooser titled send_report;
     * if no activity can take it, the exception message is shown in a toast.
     */
    public final void sendEmail(String[] address, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String subject = getString(R.string.app_name);
            intent.putExtra(Intent.EXTRA_EMAIL, address);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The "message/rfc822" type limits the chooser to apps that handle mail messages.
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, getString(R.string.send_report)));
        } catch (ActivityNotFoundException ex) {
            String errorMessage = "Error\n\n";
            Toast.makeText(activity, errorMessage + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void loadAdsState(){
        // Defaults to false when the key has never been stored.
        adsDisabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_disable_ads", false);
    }

    /**
     * Same icon and stored flag as the purchase listener sets, used when an earlier purchase is
     * found after setup.
     */
    public final void onAdsPurchased(){
        disableAdsPreference.setIcon(R.drawable.ic_check);
        setAdsDisabled(true);
    }

    public void setAdsDisabled(boolean disabled){
        // Icon space is reserved only while ads are on, when no check icon is shown.
        disableAdsPreference.setIconSpaceReserved(!disabled);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_disable_ads", disabled);
        // commit writes synchronously, so the stored value is on disk before this method returns.
        editor.commit();
        adsDisabled = false;
    }
}
