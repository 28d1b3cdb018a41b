package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app's own helpers: language and locale, raw resource text.
 */
public class AppHelper {

    /** The native ad shown on the main screen, released when it goes. */
    public static com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    /**
     * Language of the default locale.
     */
    public static String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The app's current language: the stored choice, else the default locale's.
     */
    public static String getLanguage(Context context) {
        return getLanguage(context, getDefaultLanguage());
    }

    /**
     * The stored language, or the given default when none is stored.
     */
    public static String getLanguage(Context context, String defaultLanguage) {
        // setLanguage writes to this same key.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("app_pref_language_list", defaultLanguage);
    }

    /**
     * Stores the language, applies it as the locale and returns the context to use.
     */
    public static Context setLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("app_pref_language_list", language).apply();
        Locale locale = new Locale(language);
        // Changes the process default as well, so getDefaultLanguage then returns the chosen
        // language, not the device's.
        Locale.setDefault(locale);
        // Works on a copy, so the passed context's configuration stays unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Only the returned context carries the new locale; resources read through the old one
        // keep the old locale.
        return context.createConfigurationContext(config);
    }

    /**
     * Text of a raw resource.
     */
    public static String readRawResource(Context context, int rawId) throws IOException {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The Google banner view of the screen shown last.
     */
    public static com.google.android.gms.ads.AdView adView;

    /**
     * The Yandex banner view of the screen shown last.
     */
    public static com.yandex.mobile.ads.AdView yandexAdView;

    /**
     * Grid columns for the screen width: one per 160 dp, at least two.
     */
    public static int getColumnCount(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The division truncates: 1080 px at density 3 is 360 dp, which gives 2 columns; 1280 px
        // at density 2 is 640 dp, which gives 4.
        return Math.max(2, (int) (metrics.widthPixels / metrics.density / 160));
    }

    /**
     * The app store's in-app update component; its f hands out the update manager.
     */
    public static c.d.b.e.a.a.p getUpdateComponent(Context context) {
        // Builds a new instance on each call.
        return new c.d.b.e.a.a.p(context);
    }
}
