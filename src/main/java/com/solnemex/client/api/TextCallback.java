package com.solnemex.client.api;

/**
 * CityIpRequestHandler passes the received value to requestGet under request id 101.
 */
public interface TextCallback {

    void onIpReceived(String ip);
}
