/*
 * Callback with separate error, data and failure paths and no request id.
 */
package com.solnemex.client.callback;

public interface DataCallback<T> {

    public void onError(String error);

    public void onData(T data);

    public void onFail(String message);
}
