/*
 * Posts login (id 102) and password-reset (id 104) requests through the inherited requestor and
 * maps the ResponseBean replies onto listener calls. For both ids, status 0 goes to onFail with
 * the server message. Status 1 goes to onSuccess: a login's data is parsed into a UserRow, and a
 * reset's message is passed as is. Transport errors, failures and timeouts go through notifyFail
 * with status 0.
 */
package com.solnemex.client.api.impl;

import com.alibaba.fastjson.JSON;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.EventLogger;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.UserRow;

import java.util.HashMap;

public class EventRequestHandler extends BeanRequestHandler implements EventLogger {

    public EventRequestHandler(com.solnemex.client.callback2.ResultCallback l) {
        super(l);
    }

    @Override
    public void sendLogin(String tag, HashMap<String, String> params) {
        requestor.requestPost(tag, 102, params, null, false);
    }

    @Override
    public void sendFindPassword(String tag, HashMap<String, String> params) {
        requestor.requestPost(tag, 104, params, null, false);
    }

    @Override
    public void onError(int requestId, String error) {
        super.onError(requestId, error);
        notifyFail(requestId, error);
    }

    @Override
    public void onSuccess(int requestId, ResponseBean data) {
        super.onSuccess(requestId, data);
        if (requestId == 102) {
            int status = data.getStatus();
            // A status other than 0 or 1 matches neither branch, so the listener is not called for
            // it.
            if (status == 0) {
                listener.onFail(requestId, status, data.getMessage());
            } else if (status == 1) {
                // getData() is turned back into text and re-parsed by fastjson into a UserRow.
                // This needs getData() to be non-null, because toString() is called on it.
                UserRow response = JSON.parseObject(data.getData().toString(), UserRow.class);
                listener.onSuccess(requestId, status, response);
            }
        } else if (requestId == 104) {
            int status = data.getStatus();
            if (status == 0) {
                listener.onFail(requestId, status, data.getMessage());
            } else if (status == 1) {
                // A successful reset returns the server message string as the result, not a parsed
                // object.
                listener.onSuccess(requestId, status, data.getMessage());
            }
        }
    }

    @Override
    public void onTimeout(int requestId) {
        super.onTimeout(requestId);
        notifyFail(requestId, MyApplication.getContext().getResources().getString(R.string.timeout));
    }

    @Override
    public void onFail(int requestId, String message) {
        super.onFail(requestId, message);
        notifyFail(requestId, message);
    }


    /**
     * Status 0 is the same value used for server-side rejections, so a listener cannot tell a
     * transport failure from a rejection by status alone.
     */
    private void notifyFail(int requestId, String message) {
        listener.onFail(requestId, 0, message);
    }
}
