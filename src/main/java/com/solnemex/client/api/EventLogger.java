package com.solnemex.client.api;

import java.util.HashMap;

/**
 * EventRequestHandler posts the login as request 102 and the password reset as 104.
 */
public interface EventLogger {

    void sendLogin(String tag, HashMap<String, String> params);

    void sendFindPassword(String tag, HashMap<String, String> params);
}
