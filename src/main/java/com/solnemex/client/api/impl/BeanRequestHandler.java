/*
 * Base request handler: it connects a callback2 listener to a VolleyApiClient built around this
 * object, which receives ResponseBean results through the four ResultCallback methods. Their
 * bodies are empty, so subclasses override them and can call super without side effects.
 */
package com.solnemex.client.api.impl;

import com.solnemex.client.callback.ResultCallback;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.network.ApiClient;
import com.solnemex.client.network.volley.VolleyApiClient;

public class BeanRequestHandler implements ResultCallback<ResponseBean> {

    public ApiClient requestor;
    public com.solnemex.client.callback2.ResultCallback listener;

    public BeanRequestHandler(com.solnemex.client.callback2.ResultCallback l) {
        this.listener = l;
        // The client is constructed with this handler as its argument, so it needs listener to be
        // set first by the line above.
        requestor = new VolleyApiClient(this);
    }

    @Override
    public void onError(int requestId, String error) {
    }

    @Override
    public void onSuccess(int requestId, ResponseBean data) {
    }

    @Override
    public void onTimeout(int requestId) {
    }

    @Override
    public void onFail(int requestId, String message) {
    }
}
