package com.solnemex.client.network;

import java.util.HashMap;

/**
 * API接口
 */
public interface ApiClient {

    /**
     * get请求
     */
    void requestGet(String requestTag, int requestCode, HashMap<String, String> params, String url, boolean isCancelled);

    /**
     * post请求
     */
    void requestPost(String requestTag, int requestCode, HashMap<String, String> params, String url, boolean isCancelled);
}
