/*
 * Generic holder for a status code, a message and a payload of type T, with getters, setters and a
 * readable toString.
 */
package com.zx.edu.aitorganization.net;

/**
 * Envelope of every API answer: {"status_code": 200, "message": "...", "data": {...}}.
 */
public class BaseResponse<T> {

    /**
     * Stays 0 when never set.
     */
    private int status_code;
    private String message;
    private T data;
    /**
     * This public field has no accessors and is not included in toString.
     */
    public boolean forbidden;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is rendered through its own toString.
        return "BaseResponse{status_code=" + status_code + ", message='" + message + "', data=" + data + "}";
    }
}
