package com.solnemex.client.api;

import java.util.HashMap;

/**
 * Event logging that also carries an int duration for the event.
 */
public interface TimedEventLogger {

    void logTimed(String event, int duration, HashMap<String, String> params);
}
