package com.android.tiny.net.okhttp.listener;

import com.android.tiny.tinyinterface.OkHttpException;

/**
 * Gets a request's result; {@link #getResponse()} holds the raw response it came from.
 */
public abstract class DisposeDataListener<T> {
    private String response;

    public abstract void onSuccess(T responseObj);

    public abstract void onFailure(OkHttpException error);

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
