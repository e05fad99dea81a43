/*
 * Handles code 103 on top of BeanRequestHandler: sendRegister posts under 103, and the reply is
 * bound to one UserRow for the inherited listener. Each reply method calls the superclass version
 * first, and only code 103 gets a callback from this class.
 */
package com.solnemex.client.api.impl;

import com.alibaba.fastjson.JSON;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.VerboseLogger;
import com.solnemex.client.callback2.ResultCallback;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.UserRow;

import java.util.HashMap;

/**
 * 用户信息接口响应分发
 */
public class UserInfoResponseHandler extends BeanRequestHandler implements VerboseLogger {

    public UserInfoResponseHandler(ResultCallback listener) {
        super(listener);
    }

    @Override
    public void onSuccess(int ApiCode, ResponseBean response) {
        super.onSuccess(ApiCode, response);//中间处理

        if (ApiCode == 103) {//用户详情
            int status = response.getStatus();
            if (status == 0)
                listener.onFail(ApiCode, status, response.getMessage());
            else if (status == 1) {
                // There is no shape check before binding: the data's string form is parsed
                // directly as a single UserRow. Statuses other than 0 or 1 produce no callback.
                Object objs = JSON.parseObject(response.getData().toString(), UserRow.class);
                listener.onSuccess(ApiCode, status, objs);
            }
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
    public void sendRegister(String tag, HashMap<String, String> params) {
        // Passes false as the last argument, where the other handlers in this package pass true.
        requestor.requestPost(tag, 103, params, null, false);
    }

    private void dispacthError(int ApiCode, String errorMsg) {
        if (ApiCode == 103) {//用户详情
            listener.onFail(ApiCode, 0, errorMsg);
        }
    }

}
