/*
 * Turns server replies, keyed by an integer API code, into typed results for a single
 * callback2.ResultCallback. Requests go out through sendRequest on requestClient. The reply comes
 * back to onSuccess when the server answered, or to onError, onFail or onTimeout when it did not,
 * and those three all route through dispacthError. In onSuccess most codes read the reply's
 * status: 1 with data of the expected JSON shape yields callback.onSuccess with parsed module
 * objects, while 0 or a wrong shape yields callback.onFail with status 0. onSuccess and
 * dispacthError handle the same set of codes, and any other code produces no callback at all.
 */
package com.solnemex.client.api.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnemex.client.MyApplication;
import com.solnemex.client.R;
import com.solnemex.client.api.TimedEventLogger;
import com.solnemex.client.callback.ResultCallback;
import com.solnemex.client.module.Album;
import com.solnemex.client.module.AlbumPhoto;
import com.solnemex.client.module.ConsumerDetail;
import com.solnemex.client.module.Guest;
import com.solnemex.client.module.Message;
import com.solnemex.client.module.MsgGroup;
import com.solnemex.client.module.News;
import com.solnemex.client.module.PaymentDetail;
import com.solnemex.client.module.Photo;
import com.solnemex.client.module.RealGift;
import com.solnemex.client.module.ReceiveGift;
import com.solnemex.client.module.ResponseBean;
import com.solnemex.client.module.User;
import com.solnemex.client.module.UserRow;
import com.solnemex.client.network.ApiClient;
import com.solnemex.client.network.volley.VolleyApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 接口响应分发
 */
public class ApiResponseHandler implements TimedEventLogger, ResultCallback<ResponseBean> {
    /**
     * Client that performs the HTTP posts. It is built in the constructor and handed this object,
     * which implements ResultCallback<ResponseBean>, so it can deliver replies to the methods
     * below.
     */
    public ApiClient requestClient;
    /**
     * Caller's receiver for outcomes. It gets onSuccess(code, status, payload), where the payload
     * is a parsed object, a list, a string or raw JSON depending on the code, and onFail(code,
     * status, message). It is called with no null check, so it must be non-null.
     */
    public com.solnemex.client.callback2.ResultCallback callback;

    public ApiResponseHandler(com.solnemex.client.callback2.ResultCallback callback) {
        this.callback = callback;
        this.requestClient = new VolleyApiClient(this);
    }

    /**
     * Dispatches one server reply by ApiCode. For most codes a status of 0 means failure and 1
     * means success; any other status value matches neither branch, and no callback fires. The
     * payload handed to callback.onSuccess differs per code (typed list, single object, message
     * string, raw data or raw JSONObject), so the receiver must cast it according to the code it
     * sent.
     */
    @Override
    public void onSuccess(int ApiCode, ResponseBean response) {
        if (ApiCode == 108) {
            int status = response.getStatus();
            // Example for 108: status 1 with data [{...},{...}] reaches callback.onSuccess as a
            // List of two MsgGroup objects. Status 1 with a JSON object as data fails the
            // instanceof check and goes to onFail with status 0 and the server's message.
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    // The array is turned back into text and parsed again by fastjson, so each
                    // element is bound to MsgGroup's properties by name.
                    Object objs = JSON.parseArray(response.getData().toString(), MsgGroup.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 110) {
            // Code 110 does not branch on status. Whatever the server returned, including 0, is
            // forwarded to onSuccess together with the message, so the receiver must inspect the
            // status itself.
            int status = response.getStatus();
            callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 109) {
            int status = response.getStatus();
            // Unlike its neighbours, code 109 treats status 0 as a success carrying only the
            // message string. Only status 1 with non-array data is reported through onFail.
            if (status == 0)
                callback.onSuccess(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), Message.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 112) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), News.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 113) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), News.Comment.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 114) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {//user frind list
                    // Code 114 is not bound by fastjson. Each element's pals_* keys are copied by
                    // hand into UserRow's user_* setters, because the reply's key names do not
                    // match those setters.
                    JSONArray jsonArray = (JSONArray) response.getData();
                    ArrayList<UserRow> users = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        UserRow userRow = new UserRow();
                        userRow.setUser_id(obj.getString("pals_id"));
                        userRow.setUser_name(obj.getString("pals_name"));
                        userRow.setUser_ico(obj.getString("pals_ico"));
                        userRow.setUser_sex(obj.getString("pals_sex"));
                        // If accepted is missing or not numeric, Integer.parseInt throws
                        // NumberFormatException, and no callback is made for the list.
                        userRow.setIs_friend(Integer.parseInt(obj.getString("accepted")));

                        users.add(userRow);
                    }

                    callback.onSuccess(ApiCode, status, users);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 115) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1) {
                // Code 115 has no shape check: the data's string form is parsed directly as one
                // User, and the status passed on is the literal 1.
                Object objs = JSON.parseObject(response.getData().toString(), User.class);
                callback.onSuccess(ApiCode, 1, objs);
            }
        } else if (ApiCode == 116) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1) {
                // Code 116 passes the data's string form rather than a parsed object, so the
                // receiver gets raw JSON text.
                Object objs = response.getData().toString();
                callback.onSuccess(ApiCode, 1, objs);
            }
        } else if (ApiCode == 117) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), News.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 118) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONObject) {
                    // Code 118 expects an object wrapper. The photo list sits under its photo_rs
                    // key, which is pulled out and rebound as a list of Photo; the wrapper's other
                    // keys are dropped.
                    JSONObject jsonObject = JSON.parseObject(response.getData().toString());
                    JSONArray oSinaArray = jsonObject.getJSONArray("photo_rs");
                    Object objs = JSON.parseArray(oSinaArray.toJSONString(), Photo.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else {
                    callback.onFail(ApiCode, 0, response.getMessage());
                }
        } else if (ApiCode == 119) {
            // Codes 119, 120 and 123 hand over getData() unconverted and without a shape check, so
            // the payload is whatever object the response bean holds.
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getData());
        } else if (ApiCode == 120) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getData());
        } else if (ApiCode == 121) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), Guest.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 106) {
            int status = response.getStatus();
            // Like 110, code 106 forwards any status to onSuccess with the message, and this
            // method never reports onFail for it.
            callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 122) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), Album.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 123) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getData());
        } else if (ApiCode == 124) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONObject) {
                    // Codes 124 and 131 expect a single JSON object and bind it to one AlbumPhoto
                    // or one RealGift respectively; an array here is reported as a failure.
                    Object objs = JSON.parseObject(response.getData().toString(), AlbumPhoto.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 125) {
            // Codes 125, 126, 132, 133, 134 and 138 return no data to the caller: a success
            // carries only the server's message string.
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 126) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 105) {//好友列表
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    // Code 105 binds the list straight to UserRow, so here the reply's keys must
                    // already match UserRow, unlike the hand mapping used for 114.
                    Object objs = JSON.parseArray(response.getData().toString(), UserRow.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 128) { //收到的礼品纪录
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), ReceiveGift.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 129) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    // Code 129 parses into the same ReceiveGift type as 128; the receiver tells
                    // the two apart only by the ApiCode passed back.
                    Object objs = JSON.parseArray(response.getData().toString(), ReceiveGift.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 130) {//礼品信息
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), RealGift.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 131) {//礼品详情
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONObject) {
                    Object objs = JSON.parseObject(response.getData().toString(), RealGift.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 132) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 133) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 134) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 136) {//支付记录
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), PaymentDetail.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 135) {//消费记录
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONArray) {
                    Object objs = JSON.parseArray(response.getData().toString(), ConsumerDetail.class);
                    callback.onSuccess(ApiCode, status, objs);
                } else
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 137) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONObject) {
                    // Code 137 returns only the token field of the data object as a String. If the
                    // key is absent, fastjson's getString yields null, and that null is passed on.
                    JSONObject jsonObject = (JSONObject) response.getData();
                    String token = jsonObject.getString("token");
                    callback.onSuccess(ApiCode, status, token);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        } else if (ApiCode == 138) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                callback.onSuccess(ApiCode, status, response.getMessage());
        } else if (ApiCode == 139) {
            int status = response.getStatus();
            if (status == 0)
                callback.onFail(ApiCode, status, response.getMessage());
            else if (status == 1)
                if (response.getData() instanceof JSONObject) {
                    // Code 139 gives the receiver the JSONObject itself, with no binding to a
                    // module class.
                    JSONObject jsonObject = (JSONObject) response.getData();
                    callback.onSuccess(ApiCode, status, jsonObject);
                } else // 数据返回出错
                    callback.onFail(ApiCode, 0, response.getMessage());
        }
    }

    /**
     * A transport-level error has no server status, so the failure is built from the message
     * alone.
     */
    @Override
    public void onError(int ApiCode, String msg) {
        dispacthError(ApiCode, msg);
    }

    /**
     * Converts a request that produced no usable server reply into callback.onFail. Every handled
     * code reports status 0 except 105, which reports 2, so its receiver can tell a transport
     * failure from a server-side status 0. Codes outside the list are ignored, so a code added to
     * onSuccess also needs a branch here, or its errors produce no callback.
     */
    private void dispacthError(int ApiCode, String msg) {
        if (ApiCode == 108) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 110) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 109) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 112) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 113) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 114) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 115) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 117) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 118) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 119) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 120) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 121) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 106) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 122) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 123) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 124) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 125) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 126) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 105) {//好友列表请求异常
            // Status 2 is used only for the friend-list code; FriendResponseHandler uses the same
            // value for it.
            callback.onFail(ApiCode, 2, msg);
        } else if (ApiCode == 128) {//收到的礼品记录
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 129) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 130) {//礼品信息
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 131) {//礼品详情
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 132) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 133) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 134) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 136) {//支付记录
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 135) {//消费详情
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 116) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 137) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 138) {
            callback.onFail(ApiCode, 0, msg);
        } else if (ApiCode == 139) {
            callback.onFail(ApiCode, 0, msg);
        }

    }

    /**
     * Handled exactly like onError: the error message goes straight to dispacthError.
     */
    @Override
    public void onFail(int ApiCode, String errorMsg) {
        dispacthError(ApiCode, errorMsg);
    }

    /**
     * A timeout carries no message, so the localized text of the timeout string resource is used.
     * MyApplication.getContext() must return a usable context when this runs.
     */
    @Override
    public void onTimeout(int ApiCode) {
        dispacthError(ApiCode, MyApplication.getContext().getResources().getString(R.string.timeout));
    }

    @Override
    public void sendRequest(String tag, int ApiCode, HashMap<String, String> params) {
        // The request is posted under the caller's ApiCode. Its reply is therefore dispatched by
        // onSuccess for that code like any other response.
        requestClient.requestPost(tag, ApiCode, params, null, true);
    }

}
