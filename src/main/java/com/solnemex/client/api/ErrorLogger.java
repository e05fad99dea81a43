/*
 * Declares one method taking an event name and string parameter map.
 */
package com.solnemex.client.api;

import java.util.HashMap;

public interface ErrorLogger {

    void logEvent(String event, HashMap<String, String> params);

}
