/*
 * Fetches a fixed URL with a GET under request id 101 and hands the cip field of the reply to a
 * listener. requestCity goes through a StringApiClient built around this handler. onSuccess strips
 * the script wrapper from the text, parses the rest as JSON and reports the cip value with status
 * 1. Errors, failures and timeouts all reach the listener's onFail with status 0.
 */
package com.solnemex.client.api.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.util.ApiParams;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.TextCallback;
import com.solnemex.client.callback.ResultCallback;
import com.solnemex.client.network.ApiClient;
import com.solnemex.client.network.volley.StringApiClient;

public class CityIpRequestHandler implements TextCallback, ResultCallback<String> {

    public com.solnemex.client.callback2.ResultCallback listener;
    public ApiClient requestor;

    public CityIpRequestHandler(com.solnemex.client.callback2.ResultCallback l) {
        this.listener = l;
        requestor = new StringApiClient(this);
    }

    /**
     * The tag is passed as requestGet's first argument; the fixed URL is the fifth.
     */
    @Override
    public void requestCity(String tag) {
        requestor.requestGet(tag, 101, null, ApiParams.address("http://pv.sohu.com/cityjson?ie=utf-8"), false);
    }

    @Override
    public void onError(int requestId, String error) {
        notifyFail(requestId, error);
    }

    @Override
    public void onSuccess(int requestId, String data) {
        // Replies with another request id or a null body are dropped, and the listener gets no
        // call for them.
        if (requestId == 101 && data != null) {
            // Example: a body of var returnCitySN = {"cip":"x"}; becomes {"cip":"x"}, and every
            // semicolon anywhere in the body is removed.
            String str = data.replaceAll("var returnCitySN = ", "").replaceAll(";", "");
            JSONObject json = JSON.parseObject(str);
            String cip = json.getString("cip");
            listener.onSuccess(101, 1, cip);
        }
    }

    @Override
    public void onFail(int requestId, String message) {
        notifyFail(requestId, message);
    }

    @Override
    public void onTimeout(int requestId) {
        // A timeout carries no server text, so the app's timeout string resource is used as the
        // message.
        notifyFail(requestId, MyApplication.getContext().getResources().getString(R.string.timeout));
    }

    private void notifyFail(int requestId, String message) {
        listener.onFail(requestId, 0, message);
    }

}
