/*
 * Sends GET and POST requests through the shared Volley queue, with GsonRequest parsing each
 * response into a ResponseBean for the ResultCallback. Both methods follow the same steps: build
 * the request, turn caching off, tag it, set the retry policy, optionally cancel earlier requests
 * with the same tag, then enqueue. Volley errors become short names chosen by exact class, and
 * timeouts go to onTimeout rather than onError.
 */
package com.solnemex.client.network.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solnemex.client.callback.ResultCallback;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.network.ApiClient;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.util.GsonRequest;
import com.solnemex.client.util.VolleyRequestManager;

import java.util.HashMap;
import java.util.Map;

public class VolleyApiClient implements ApiClient {

    /**
     * Shared by both methods; every outcome is reported with the requestCode the caller passed in.
     */
    private ResultCallback<ResponseBean> callback = null;

    public VolleyApiClient(ResultCallback<ResponseBean> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void requestGet(final String requestTag, final int requestCode, HashMap<String, String> params, String url, boolean isCancelled) {
        String paramsStr = ApiParams.buildQueryString(params);
        // When ApiParams builds an empty query string, the URL is used exactly as given.
        if(!TextUtils.isEmpty(paramsStr)){
            url = url + "?" + paramsStr;
        }
        // The anonymous TypeToken subclass captures ResponseBean as the type Gson parses each
        // response into.
        GsonRequest<ResponseBean> request = new GsonRequest<ResponseBean>(url,
                null,
                new TypeToken<ResponseBean>() {
                }.getType(),
                new Response.Listener<ResponseBean>() {
                    @Override
                    public void onResponse(ResponseBean responseBean) {
                        callback.onSuccess(requestCode, responseBean);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Matching uses getClass() equality, not instanceof, so a subclass of a listed
                // error takes no parent branch: NoConnectionError, which extends NetworkError in
                // Volley, reaches only its own branch, and unlisted subclasses fall through to the
                // message branch.
                Class<?> errorClass = error.getClass();
                if (errorClass == AuthFailureError.class) {
                    callback.onError(requestCode, "AuthFailureError");
                } else if (errorClass == NetworkError.class) {
                    callback.onError(requestCode, "NetworkError");
                } else if (errorClass == NoConnectionError.class) {
                    callback.onError(requestCode, "NoConnectionError");
                } else if (errorClass == ServerError.class) {
                    callback.onError(requestCode, "ServerError");
                } else if (errorClass == TimeoutError.class) {
                    // Timeout is the only failure sent to onTimeout, so a callback that handles
                    // only onError never hears of it.
                    callback.onTimeout(requestCode);
                } else if (errorClass == ParseError.class) {
                    callback.onError(requestCode, "ParseError");
                } else {
                    // Any unlisted error type forwards Volley's own message instead of a fixed
                    // name.
                    callback.onError(requestCode, error.getMessage());
                }
            }
        });
        request.setShouldCache(false);
        request.setTag(requestTag);
        //设置重试策略 10秒超时 1次重试不衰减
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1f));
        // Cancelling before add drops earlier requests with this tag but never the one just built.
        if (isCancelled) {
            VolleyRequestManager.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        VolleyRequestManager.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void requestPost(final String requestTag, final int requestCode, final HashMap<String, String> params, String url, boolean isCancelled) {
        // The request goes to the address ApiParams.address builds from a fixed endpoint; the url
        // argument is not read.
        GsonRequest<ResponseBean> request = new GsonRequest<ResponseBean>(ApiParams.address("http://api.server.example/mobileapi_do.php"),
                new TypeToken<ResponseBean>() {
                }.getType(),
                new Response.Listener<ResponseBean>() {
                    @Override
                    public void onResponse(ResponseBean responseBean) {
                        callback.onSuccess(requestCode, responseBean);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same mapping as in requestGet, written out again, so GET and POST report
                // identical names only while both lists match.
                Class<?> errorClass = error.getClass();
                if (errorClass == AuthFailureError.class) {
                    callback.onError(requestCode, "AuthFailureError");
                } else if (errorClass == NetworkError.class) {
                    callback.onError(requestCode, "NetworkError");
                } else if (errorClass == NoConnectionError.class) {
                    callback.onError(requestCode, "NoConnectionError");
                } else if (errorClass == ServerError.class) {
                    callback.onError(requestCode, "ServerError");
                } else if (errorClass == TimeoutError.class) {
                    callback.onTimeout(requestCode);
                } else if (errorClass == ParseError.class) {
                    callback.onError(requestCode, "ParseError");
                } else {
                    callback.onError(requestCode, error.getMessage());
                }
            }
        }) {
            // Volley asks getParams for the form fields; params is final so this anonymous class
            // can capture it, and the caller's map itself is returned, not a copy.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // As with GET, caching is off here.
        request.setShouldCache(false);
        request.setTag(requestTag);
        //设置重试策略 10秒超时 1次重试不衰减
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1f));
        // As in requestGet, cancelling comes before add so only older requests with this tag are
        // dropped.
        if (isCancelled) {
            VolleyRequestManager.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        VolleyRequestManager.getInstance().getRequestQueue().add(request);
    }
}
