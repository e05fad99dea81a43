/*
 * Stores app-wide flags in the default preferences through PreferencesHelper, using the
 * application context.
 */
package com.solnemex.client.util;

import android.content.Context;

import com.solnemex.client.MyApplication;

public class AppSettings {

    public static String soundKey = "sound";
    public static String imageKey = "image";
    public static String homeNewKey = "homenew";

    // 返回应用 Context
    private static Context appContext() {
        return MyApplication.getContext();
    }

    public static void setImageEnabled(boolean b) {
        PreferencesHelper.putBoolean2(appContext(), imageKey, b);
    }

    public static boolean isImageEnabled() {
        // Returns true until the flag has first been written, so images are on by default.
        return PreferencesHelper.getBoolean2(appContext(), imageKey, true);
    }
}
