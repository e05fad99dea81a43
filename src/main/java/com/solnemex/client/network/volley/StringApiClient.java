/*
 * Sends GET requests through the shared Volley queue and hands the raw response text, or the
 * error's message, to a ResultCallback along with the caller's request code.
 */
package com.solnemex.client.network.volley;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.solnemex.client.callback.ResultCallback;
import com.solnemex.client.network.ApiClient;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.util.VolleyRequestManager;

import java.util.HashMap;

public class StringApiClient implements ApiClient {

    /**
     * Each result carries the requestCode given to requestGet, so one callback can tell several
     * requests apart.
     */
    private ResultCallback<String> callback = null;

    public StringApiClient(ResultCallback<String> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void requestGet(String requestTag, final int requestCode, HashMap<String, String> params, String url, boolean isCancelled) {
        String paramsStr = ApiParams.buildQueryString(params);
        // The question mark is added only when ApiParams built a non-empty query, so a call
        // without parameters uses the URL unchanged.
        if(!TextUtils.isEmpty(paramsStr)){
            url = url + "?" + paramsStr;
        }
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(requestCode, response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(requestCode, error.getMessage());
            }
        });
        // Caching is off, so each call goes to the network; no retry policy is set, so Volley's
        // defaults apply.
        request.setShouldCache(false);
        request.setTag(requestTag);
        // Cancelling by tag happens before add, so earlier requests with this tag are dropped
        // while the new one is kept.
        if (isCancelled) {
            VolleyRequestManager.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        VolleyRequestManager.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void requestPost(String requestTag, int requestCode, HashMap<String, String> params, String url, boolean isCancelled) {

    }
}
