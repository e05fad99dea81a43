/*
 * Lazily creates a single AsyncHttpClient with a 30-second timeout and returns that same instance
 * on every later call.
 */
package com.solnemex.client.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Holds the one loopj client used for multipart uploads.
 */
public class HttpClientHelper {

    private static final int TIMEOUT = 30 * 1000;

    private static AsyncHttpClient client;

    /**
     * Synchronized so two first calls cannot create two clients.
     */
    public static synchronized AsyncHttpClient getClient(Context context) {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(TIMEOUT);
        }
        return client;
    }
}
