package com.solnemex.client.api;

import java.util.HashMap;

/**
 * Lowest-detail level, same event-plus-params shape as the others.
 */
public interface VerboseLogger {

    void logVerbose(String event, HashMap<String, String> params);
}
