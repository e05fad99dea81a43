package com.solnemex.client.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnemex.client.MyApplication;

import java.util.Locale;

/**
 * The app language the user picked: "en", "zh_CN" or "zh_TW", kept in its own preferences file.
 * Until one is picked, the device language decides.
 */
public class LanguageManager {

    private static final String PREFS_NAME = "language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_SELECTED = "language_selected";

    private static LanguageManager instance;

    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public String getLanguage() {
        return getLanguage(MyApplication.getContext());
    }

    /**
     * "xx" or "xx_YY".
     */
    public String getLanguage(Context context) {
        String language = prefs(context).getString(KEY_LANGUAGE, null);
        return language != null ? language : systemLanguage();
    }

    public void setLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).commit();
    }

    public void setLanguageSelected(Context context, String selected) {
        prefs(context).edit().putString(KEY_SELECTED, selected).commit();
    }

    /**
     * Uses the application context when there is one: an activity asks while it is still being
     * attached, before its own context works.
     */
    private SharedPreferences prefs(Context context) {
        Context app = MyApplication.getContext();
        return (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String systemLanguage() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            String country = locale.getCountry();
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript())) {
                return "zh_TW";
            }
            return "zh_CN";
        }
        return "en";
    }
}
