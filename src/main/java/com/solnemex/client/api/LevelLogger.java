package com.solnemex.client.api;

import java.util.HashMap;

/**
 * Three severity levels sharing the event-plus-params shape.
 */
public interface LevelLogger {

    void logDebug(String event, HashMap<String, String> params);

    void logInfo(String event, HashMap<String, String> params);

    void logWarn(String event, HashMap<String, String> params);
}
