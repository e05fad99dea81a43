package com.solnemex.client.callback2;

// 其他callback處理
public interface DefaultCallback extends ResultCallback {
}
