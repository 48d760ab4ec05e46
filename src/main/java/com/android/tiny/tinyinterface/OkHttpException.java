package com.android.tiny.tinyinterface;

/**
 * A failed request: the HTTP code (or a negative one for a network or parse failure) and its message.
 */
public class OkHttpException extends Exception {
    private final int code;
    private final String msg;

    public OkHttpException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
