/*
 * Writes error messages to logcat under one fixed tag; a null message logs as "null".
 */
package com.solnemex.client.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "solnemex";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
