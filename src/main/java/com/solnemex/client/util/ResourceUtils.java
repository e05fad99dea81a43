/*
 * Looks up string resources through the application context, so callers need no Context of their
 * own.
 */
package com.solnemex.client.util;

import com.solnemex.client.MyApplication;

public class ResourceUtils {

    public static String getString(int resId) {
        return MyApplication.getContext().getResources().getString(resId);
    }
}
