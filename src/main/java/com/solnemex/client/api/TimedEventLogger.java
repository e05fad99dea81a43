package com.solnemex.client.api;

import java.util.HashMap;

/**
 * Sends a request to the backend under a tag and an API code; the reply comes back under that
 * code.
 */
public interface TimedEventLogger {

    void sendRequest(String tag, int apiCode, HashMap<String, String> params);
}
