package com.solnemex.client.util;

import com.loopj.android.http.l;

public class PostParams {

    public String key;
    public l params;

    public PostParams(String key, l params) {
        this.key = key;
        this.params = params;
    }

    /**
     * Passes text to params under "content". params must be set before this is called.
     */
    public void putContent(String text) {
        params.o("content", text);
    }

}
