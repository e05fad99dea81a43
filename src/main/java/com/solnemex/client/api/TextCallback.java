package com.solnemex.client.api;

/**
 * CityIpRequestHandler asks the IP-to-city service under request id 101, tagged with the value
 * passed.
 */
public interface TextCallback {

    void requestCity(String tag);
}
