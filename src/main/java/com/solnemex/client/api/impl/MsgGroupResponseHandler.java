/*
 * Handles only code 108, the message-group list, on top of BeanRequestHandler. logEvent posts
 * under 108, and the reply is parsed into a MsgGroup list for the inherited listener. Each reply
 * method runs the superclass version first. Any other code passes through the superclass alone and
 * gets no callback from this class.
 */
package com.solnemex.client.api.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.ErrorLogger;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.MsgGroup;
import com.solnemex.client.module.ResponseBean;

import java.util.HashMap;

/**
 * 消息组接口响应分发
 */
public class MsgGroupResponseHandler extends BeanRequestHandler implements ErrorLogger {

    public MsgGroupResponseHandler(ResultCallback listener) {
        super(listener);
    }

    @Override
    public void onSuccess(int ApiCode, ResponseBean response) {
        super.onSuccess(ApiCode, response);//中间处理

        // Status 1 with a JSON array yields a MsgGroup list. Status 0 or non-array data becomes
        // onFail, and any other status value produces no callback.
        if (ApiCode == 108) { //消息列表
            int status = response.getStatus();
            if (status == 0)
                listener.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), MsgGroup.class);
                    listener.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    listener.onFail(ApiCode, 0, response.getMessage());
        }
    }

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
    public void logEvent(String log, HashMap<String, String> params) {
        // The log text fills the request's tag argument.
        requestor.requestPost(log, 108, params, null, true);
    }

    /**
     * Only 108 is reported, always with status 0.
     */
    private void dispacthError(int ApiCode, String errorMsg) {
        if (ApiCode == 108) {//消息列表请求异常
            listener.onFail(ApiCode, 0, errorMsg);
        }
    }
}
