// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent): its real class fails bytecode verification under Robolectric; page tracking is an outside service, so these calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
