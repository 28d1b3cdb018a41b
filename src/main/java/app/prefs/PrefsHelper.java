package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.AppHelper;

public class PrefsHelper {

    public SharedPreferences preferences;

    public PrefsHelper (Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The stored choice falls back to "en", and "qwe" is also treated as "en". If
     * AppHelper.getDefaultLanguage() returns "ru", that wins over any other stored choice.
     */
    public String getLanguage(){
        String refLang = preferences.getString("app_pref_language_list", "en");
        if (refLang.equals("qwe")) {
            refLang = "en";
        }

        String currentLang = AppHelper.getDefaultLanguage();

        if(!currentLang.equals(refLang) && currentLang.equals("ru")){
            refLang = currentLang;
        }

        return refLang;
    }

    /**
     * Defaults to false when the preference has never been set.
     */
    public boolean isAdsDisabled(){
        return preferences.getBoolean("pref_disable_ads", false);
    }
}
