/*
 * Handles the friend-related codes 105, 106 and 107 on top of BeanRequestHandler, sending through
 * the inherited requestor and reporting to the inherited listener. Every reply method first runs
 * the superclass version and then its own dispatch. Code 105 is parsed into a UserRow list, while
 * 106 and 107 forward any status with the message.
 */
package com.solnemex.client.api.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.LevelLogger;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.UserRow;

import java.util.HashMap;

/**
 * 好友接口响应分发
 */
public class FriendResponseHandler extends BeanRequestHandler implements LevelLogger {

    public FriendResponseHandler(ResultCallback listener) {
        super(listener);
    }

    @Override
    public void onSuccess(int ApiCode, ResponseBean response) {
        super.onSuccess(ApiCode, response);//中间处理

        if (ApiCode == 105) {
            int status = response.getStatus();
            if (status == 0)
                listener.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), UserRow.class);
                    listener.onSuccess(ApiCode, status, objs);
                } else
                    listener.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 106) {
            // Codes 106 and 107 pass the status on unchanged, so a server status of 0 still
            // arrives through onSuccess.
            int status = response.getStatus();
            listener.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 107) {
            int status = response.getStatus();
            listener.onSuccess(ApiCode, status, response.getMessage());
        }
    }

    /**
     * The superclass is notified first; dispacthError then reports the failure to the listener.
     */
    @Override
    public void onError(int ApiCode, String errorMsg) {
        //第一步
        super.onError(ApiCode, errorMsg);
        dispacthError(ApiCode, errorMsg);
    }

    @Override
    public void onFail(int ApiCode, String errorMsg) {
        //第一步
        super.onFail(ApiCode, errorMsg);
        dispacthError(ApiCode, errorMsg);
    }

    @Override
    public void onTimeout(int ApiCode) {
        //第一步
        super.onTimeout(ApiCode);
        dispacthError(ApiCode, MyApplication.getContext().getResources().getString(R.string.timeout));
    }

    @Override
    public void sendAddFriend(String tag, HashMap<String, String> params) {
        // The methods map to codes: add-friend to 106, online list to 105, logWarn to 107. These
        // are the same codes this handler dispatches.
        requestor.requestPost(tag, 106, params, null, true);
    }

    @Override
    public void sendOnlineList(String tag, HashMap<String, String> params) {
        requestor.requestPost(tag, 105, params, null, true);
    }

    @Override
    public void logWarn(String log, HashMap<String, String> params) {
        // The log text fills the request's tag argument.
        requestor.requestPost(log, 107, params, null, true);
    }

    /**
     * Unlike ApiResponseHandler, every code reaches onFail here, including codes this class never
     * sends. Code 105 reports status 2, and all others report 0.
     */
    private void dispacthError(int ApiCode, String errorMsg) {
        if (ApiCode == 105) {//好友列表出错
            listener.onFail(ApiCode, 2, errorMsg);
        } else
            listener.onFail(ApiCode, 0, errorMsg);
    }
}
