package com.solnemex.client.module;

/**
 * Reply envelope of every mobileapi_do.php act: status 1 ok, 0 refused (message says why), data
 * the payload (a fastjson JSONObject or JSONArray, or a plain value), upgrade_status for
 * send-message replies.
 */
public class ResponseBean {

    private int status;
    private String message;
    private Object data;
    private int upgrade_status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getUpgrade_status() {
        return upgrade_status;
    }

    public void setUpgrade_status(int upgrade_status) {
        this.upgrade_status = upgrade_status;
    }
}
