/*
 * Pairs a key with a loopj RequestParams set, so the post body can be filled in before sending.
 */
package com.solnemex.client.util;

import com.loopj.android.http.RequestParams;

public class PostParams {

    public String key;
    public RequestParams params;

    public PostParams(String key, RequestParams params) {
        this.key = key;
        this.params = params;
    }

    /**
     * Sets or replaces the "content" field in the held params; params must be set already.
     */
    public void putContent(String text) {
        params.put("content", text);
    }

}
