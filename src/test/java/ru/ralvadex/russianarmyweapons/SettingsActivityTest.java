/*
 * Robolectric tests for SettingsActivity and its SettingsFragment: language, theme, font size,
 * share and mail, rating, sign-in and the ad-removal purchase. Before each test Start.launch
 * registers the store's billing service and the Firebase provider, and the default locale is
 * saved; afterwards the locale is restored and l.owned is emptied, because both outlast a single
 * test. start opens the screen through SettingsActivity.newIntent. The click, dialog and fragment
 * helpers are static so MainActivityTest can drive the same screen.
 */
package ru.ralvadex.russianarmyweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.settings.SettingsFragment;

import c.a.a.a.l;

import com.android.billingclient.api.Purchase;
import com.firebase.ui.auth.KickoffActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    Application app;
    SharedPreferences prefs;
    /**
     * Saved so close() can undo the change of default locale that choosing a language makes.
     */
    Locale locale;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        locale = Locale.getDefault();
        // The billing and sign-in tests rely on this host setup being in place before any screen
        // starts.
        Start.launch();
    }

    @After
    public void close() {
        Locale.setDefault(locale);
        // A test may put a Purchase into l.owned; emptying it means the next test starts with
        // none.
        l.owned.clear();
    }

    /** Starts the settings screen as the app does. */
    ActivityController<SettingsActivity> start() {
        // The looper is drained after setup so toasts and preference changes posted during startup
        // can be seen.
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app)).setup();
        idle();
        return controller;
    }

    static SettingsFragment fragment(SettingsActivity activity) {
        // Looks the fragment up each time, so after a recreate it returns the new instance.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(SettingsActivity activity, String key) {
        // Clicks the preference as a tap would, then drains the looper so the dialog or activity
        // it opens is in place.
        fragment(activity).findPreference(key).performClick();
        idle();
    }

    static AlertDialog dialog() {
        // The latest dialog shown anywhere; callers must have just opened the one they want.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosingRussianStoresAppliesAndRecreates() {
        ActivityController<SettingsActivity> controller = start();
        SettingsFragment before = fragment(controller.get());
        click(controller.get(), "app_pref_language_list");
        ListView list = dialog().getListView();
        // Position 1 is the Russian entry; choosing it recreates the screen, so fragment() then
        // returns a different SettingsFragment.
        list.performItemClick(null, 1, 1);
        idle();

        assertEquals("ru", prefs.getString("app_pref_language_list", null));
        assertEquals("ru", Locale.getDefault().getLanguage());
        SettingsFragment after = fragment(controller.get());
        assertNotSame(before, after);
        ListPreference language = after.findPreference("app_pref_language_list");
        // The new fragment's summary and icon match the stored value.
        assertEquals("Русский", language.getSummary());
        assertEquals(R.drawable.ic_flag_ru, shadowOf(language.getIcon()).getCreatedFromResId());
    }

    @Test
    public void languageSummaryFollowsTheChosenEntry() {
        SettingsFragment fragment = fragment(start().get());
        ListPreference language = fragment.findPreference("app_pref_language_list");
        assertEquals("English", language.getSummary());

        // summaryUpdater is static and can be called directly with any preference and value.
        SettingsFragment.summaryUpdater.onPreferenceChange(language, "ru");
        assertEquals("Русский", language.getSummary());
        // A value not in the list leaves no summary.
        SettingsFragment.summaryUpdater.onPreferenceChange(language, "de");
        assertNull(language.getSummary());
        // Other entries show the value itself.
        Preference share = fragment.findPreference("app_pref_share");
        SettingsFragment.summaryUpdater.onPreferenceChange(share, "text");
        assertEquals("text", share.getSummary());
    }

    int windowBackground(SettingsActivity activity) {
        TypedValue value = new TypedValue();
        // With references resolved, data holds the colour the theme's windowBackground points at.
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.data;
    }

    @Test
    public void themeSwitchStoresAndTheNextScreenUsesTheOtherTheme() {
        SettingsActivity dark = start().get();
        // A fresh screen uses the theme with colorWindowBackground1; the switch stores true under
        // pref_theme, and only a screen started after that uses cardBackgroundColor.
        assertEquals(app.getColor(R.color.colorWindowBackground1), windowBackground(dark));
        click(dark, "pref_theme");

        assertTrue(prefs.getBoolean("pref_theme", false));
        assertEquals(app.getColor(R.color.cardBackgroundColor), windowBackground(start().get()));
    }

    @Test
    public void fontSizeStepsWithinBoundsAndIsStoredOnOkOnly() {
        ActivityController<SettingsActivity> controller = start();
        click(controller.get(), "app_pref_font_size");
        AlertDialog dialog = dialog();
        TextView value = dialog.findViewById(R.id.valueTextView);
        // The value starts at 13 and stops at 25: with steps of one, 12 taps reach 25, so the last
        // two of the 14 change nothing. Cancel stores nothing.
        assertEquals("13", value.getText().toString());
        for (int i = 0; i < 14; i++) {
            dialog.findViewById(R.id.upTextView).performClick();
        }
        assertEquals("25", value.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs.contains("app_pref_font_size"));

        click(controller.get(), "app_pref_font_size");
        // The open dialog survives the screen being made anew.
        controller.recreate();
        idle();
        dialog = dialog();
        value = dialog.findViewById(R.id.valueTextView);
        assertEquals("13", value.getText().toString());
        for (int i = 0; i < 7; i++) {
            dialog.findViewById(R.id.downTextView).performClick();
        }
        // Seven taps down stop at 8 (13 − 5), so the last two change nothing; OK stores the int 8.
        assertEquals("8", value.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(8, prefs.getInt("app_pref_font_size", 0));
    }

    static Intent chosen(SettingsActivity activity) {
        // Fails unless the next started activity is a chooser, and returns the intent wrapped
        // inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareAndMailStartAChooser() {
        SettingsActivity activity = start().get();
        click(activity, "app_pref_share");
        // Share puts the app's store page in EXTRA_TEXT; mail puts the address first in
        // EXTRA_EMAIL.
        assertEquals("https://play.google.com/store/apps/details?id=ru.ralvadex.russianarmyweapons",
                chosen(activity).getStringExtra(Intent.EXTRA_TEXT));

        click(activity, "app_pref_send_mail");
        assertEquals("developer@mail.example", chosen(activity).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void rateWithoutReviewServiceShowsTheProblem() {
        // With no review service in the test host, the rate item shows its problem toast.
        click(start().get(), "app_pref_rate_google_play");
        assertEquals("There was some problem, continue regardless of the result!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutAccountStartsSignInAndACancelShowsFailed() {
        SettingsActivity activity = start().get();
        click(activity, "app_pref_account");
        // Signed out, the account item starts KickoffActivity for a result; that screen is run
        // here, and its own result code and data are fed back to settings, which shows "Failed!"
        // followed by a newline.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());

        KickoffActivity screen = Robolectric.buildActivity(KickoffActivity.class, signIn).setup().get();
        shadowOf(activity).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertEquals("Failed!\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disableAdsRunsThePurchaseFlowAndALeftBuyScreenKeepsAds() {
        SettingsActivity activity = start().get();
        click(activity, "app_pref_disable_ads");
        // The flow got to the store's buy screen, which the user left.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(log -> log.msg.equals("Unable to buy item, Error response code: 1")));
        assertFalse(prefs.getBoolean("pref_disable_ads", false));
        assertNull(fragment(activity).findPreference("app_pref_disable_ads").getIcon());
    }

    @Test
    public void restoredPurchaseTurnsAdsOffAndShowsTheCheck() throws Exception {
        // A Purchase for the disable-ads product placed in l.owned before the screen starts is
        // found at startup: the preference turns on, the item shows ic_check, and the restored
        // toast appears.
        l.owned.add(new Purchase("{\"productId\":\"ru.ralvadex.russianarmyweapons_disable_ads\"}"));

        SettingsFragment fragment = fragment(start().get());
        assertTrue(prefs.getBoolean("pref_disable_ads", false));
        assertEquals(R.drawable.ic_check,
                shadowOf(fragment.findPreference("app_pref_disable_ads").getIcon()).getCreatedFromResId());
        assertEquals(app.getString(R.string.previous_purchase_restored), ShadowToast.getTextOfLatestToast());
    }
}
