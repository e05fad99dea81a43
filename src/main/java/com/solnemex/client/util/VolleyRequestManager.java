/*
 * getInstance is synchronized, so concurrent first calls still create a single manager and a
 * single queue. Callers add their requests to the queue returned by getRequestQueue.
 */
package com.solnemex.client.util;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solnemex.client.MyApplication;

/**
 * Holds the app's one Volley request queue, built on the application context.
 */
public class VolleyRequestManager {

    private static VolleyRequestManager instance;

    private final RequestQueue requestQueue;

    private VolleyRequestManager() {
        // Volley.newRequestQueue also starts the queue's dispatcher threads, so they begin running
        // at the first getInstance call.
        requestQueue = Volley.newRequestQueue(MyApplication.getContext());
    }

    public static synchronized VolleyRequestManager getInstance() {
        if (instance == null) {
            instance = new VolleyRequestManager();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
