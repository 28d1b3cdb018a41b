/*
 * Base activity that applies the language and theme settings. attachBaseContext wraps the context
 * with AppHelper's language, and onCreate chooses the dark or light theme from "pref_theme" and
 * colors the system bars to match on Lollipop and later. The back press goes to BackPressHelper,
 * and a configuration change applies the language again.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppHelper;

import ru.ralvadex.libcontentfragment.R;

/**
 * Активности, которые имеют отношение к темам, языкам и настройкам
 *
 */
public class ThemedActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        String lang = AppHelper.getDefaultLanguage();
        // Any device default other than "ru" is passed as "en", e.g. "de" becomes "en".
        if (!lang.equals("ru")) lang = "en";
        super.attachBaseContext(AppHelper.setLanguage(base, AppHelper.getLanguage(base, lang)));
    }

    @Override
    public void onBackPressed() {
        // BackPressHelper does the default back for this activity.
        BackPressHelper.handleBackPress(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset or false "pref_theme" selects the dark branch.
        if (!prefs.getBoolean("pref_theme", false))
        {
            // Setting the bar colors needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
            // set for those colors to be drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorWindowBackground1));
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorWindowBackground1));
            }
            //Изменяем основную тему на тёмную
            setTheme(R.style.AppDarkTheme_NoActionBar);
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setNavigationBarColor(getResources().getColor(R.color.cardBackgroundColor));
                getWindow().setStatusBarColor(getResources().getColor(R.color.cardBackgroundColor));
            }
            //Изменяем основную тему на светлую
            setTheme(R.style.AppTheme_NoActionBar);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the one-argument getLanguage, with no "ru"/"en" fallback as in attachBaseContext.
        AppHelper.setLanguage(this, AppHelper.getLanguage(this));
    }
}
