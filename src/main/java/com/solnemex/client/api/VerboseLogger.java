package com.solnemex.client.api;

import java.util.HashMap;

/**
 * UserInfoResponseHandler posts the registration as request 103.
 */
public interface VerboseLogger {

    void sendRegister(String tag, HashMap<String, String> params);
}
