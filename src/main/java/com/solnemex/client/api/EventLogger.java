package com.solnemex.client.api;

import java.util.HashMap;

/**
 * EventRequestHandler posts info events as request 102 and errors as 104.
 */
public interface EventLogger {

    void logInfo(String event, HashMap<String, String> params);

    void logError(String event, HashMap<String, String> params);
}
