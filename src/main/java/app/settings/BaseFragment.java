package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;

import app.callback.ItemActionListener;
import app.callback.WeaponCallback;
import app.prefs.PrefsHelper;
import app.weapon.db.DataStore;
import app.weapon.db.Refreshable;

import java.util.List;

/**
 * Base fragment
 */
public abstract class BaseFragment extends Fragment implements Refreshable, ItemActionListener {

    public boolean twoPanel;

    public String countryLanguage;

    public DataStore dataStore;

    public NativeAdLoader adLoader;

    public Activity activity;

    public List<Object> items;

    public PrefsHelper settings;

    public WeaponCallback callback;

    public boolean adsDisabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement WeaponCallback or this cast throws during attach.
        callback = (WeaponCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on teardown so later clicks and ad toggles skip the host; callers null-check it.
        callback = null;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyConfiguration(newConfig);
    }

    public abstract void reloadItems();

    /**
     * Apply configuration changes
     *
     * @param newConfig New configuration
     */
    public abstract void applyConfiguration(Configuration newConfig);

    /**
     * Load native ads
     *
     * @param loaderConfiguration Native ads loader config
     * @param itemCount           Number subtracted from the three ad requests
     */
    public void loadNativeAds(final NativeAdLoaderConfiguration loaderConfiguration, int itemCount) {

        // Needs activity set beforehand; a new loader replaces any earlier one.
        adLoader = new NativeAdLoader(activity, loaderConfiguration);
        adLoader.setNativeAdLoadListener(new NativeAdLoader.OnImageAdLoadListener() {
            @Override
            public void onAppInstallAdLoaded(final NativeAppInstallAd nativeAppInstallAd) {
                addAd(nativeAppInstallAd);
            }

            @Override
            public void onContentAdLoaded(final NativeContentAd nativeContentAd) {
                addAd(nativeContentAd);
            }

            @Override
            public void onImageAdLoaded(final NativeImageAd nativeImageAd) {
                addAd(nativeImageAd);
            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {

            }
        });
        // Requests 3 minus itemCount ads; zero or fewer requests are sent when itemCount is 3 or
        // more. With itemCount 1, two requests go out.
        for (int i = 0; i < 3 - itemCount; i++) {
            final AdRequest adRequest = AdRequest.builder().build();
            adLoader.loadAd(adRequest);
        }

    }

    /**
     * Replace the list contents with the ad and reload the items
     *
     * @param nativeAd Ad to show
     */
    public void addAd(NativeGenericAd nativeAd) {
        // Each loaded ad replaces the last one here; reloadItems has already spliced the earlier
        // ads into the adapter, so only the new one is added.
        items.clear();
        items.add(nativeAd);
        reloadItems();
    }

    /**
     * Show toast
     *
     * @param message Message to show
     */
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows or hides the loading dialog
     *
     * @param loading Whether the lists are loading
     */
    public void notifyLoading(boolean loading) {

        if (null != callback) {
            callback.showLoading(loading);
        }
    }

    /**
     * Store the settings in the fragment arguments and refresh
     *
     * @param language   User selected value of country languages
     * @param adDisabled Whether ads are disabled
     */
    public void saveSettings(String language, boolean adDisabled) {
        countryLanguage = language;
        adsDisabled = adDisabled;
        // getArguments() must return a non-null arguments bundle, which the fragment needs before
        // this call.
        getArguments().putString("COUNTRY_LANGUAGE", countryLanguage);
        getArguments().putBoolean("DISABLE_ADS", adsDisabled);
        // Refreshes after both values are stored so reloading sees the new language and ad
        // setting.
        refresh();
    }
}
