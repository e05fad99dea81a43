/*
 * Interface for results that carry a typed value on success, or an error string on failure, each
 * with a code and a tag.
 */
package com.solnemex.client.callback2;

public interface ResultCallback<T> {

    public void onSuccess(int code, int tag, T data);

    public void onFail(int code, int tag, String error);

}
