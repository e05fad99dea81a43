/*
 * Per-request callback: every method gets the request id, and success also gets a typed result.
 */
package com.solnemex.client.callback;

public interface ResultCallback<T> {

    public void onError(int requestId, String error);

    public void onSuccess(int requestId, T data);

    public void onTimeout(int requestId);

    public void onFail(int requestId, String message);

}
