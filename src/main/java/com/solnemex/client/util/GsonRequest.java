package com.solnemex.client.util;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Volley request whose reply body is decoded into the given type with fastjson, so untyped
 * members (such as ResponseBean.data) come out as fastjson JSONObject/JSONArray.
 */
public class GsonRequest<T> extends Request<T> {

    private final Type type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    /**
     * GET with optional extra headers (null for none).
     */
    public GsonRequest(String url, Map<String, String> headers, Type type,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.headers = headers;
        this.type = type;
        this.listener = listener;
    }

    /**
     * POST; the form fields come from getParams(), which callers override.
     */
    public GsonRequest(String url, Type type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.headers = null;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = JSON.parseObject(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
