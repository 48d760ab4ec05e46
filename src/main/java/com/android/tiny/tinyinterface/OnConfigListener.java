/*
 * Receives a config request's raw response text, or its OkHttpException.
 */
package com.android.tiny.tinyinterface;

public interface OnConfigListener {
    void onSuccess(String result);

    void onError(OkHttpException error);
}
