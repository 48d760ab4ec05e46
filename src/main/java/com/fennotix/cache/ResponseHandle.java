package com.fennotix.cache;

import android.os.Handler;
import android.os.Looper;

import com.android.tiny.net.okhttp.listener.DisposeDataListener;
import com.android.tiny.tinyinterface.OkHttpException;

/**
 * Turns a response into the listener's call on the main thread: with a null cls the raw string,
 * else the body parsed as cls; an HTTP or parse failure gives an {@link OkHttpException}.
 */
public class ResponseHandle {
    /**
     * Code of an empty body, as the task-info cache reports an empty entry.
     */
    private static final int EMPTY_ERROR = -2;
    /**
     * Code of a body that does not parse as cls, as the task-info cache reports it.
     */
    private static final int JSON_ERROR = -3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DisposeDataListener listener;
    private final Class<?> cls;

    public ResponseHandle(DisposeDataListener listener, Class<?> cls) {
        this.listener = listener;
        this.cls = cls;
    }

    void onSuccess(final String result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.setResponse(result);
                if (cls == null) {
                    listener.onSuccess(result);
                    return;
                }
                Object obj;
                try {
                    obj = JsResponse.parse(result, cls);
                } catch (Exception e) {
                    listener.onFailure(new OkHttpException(JSON_ERROR, e.getMessage()));
                    return;
                }
                if (obj == null) {
                    listener.onFailure(new OkHttpException(EMPTY_ERROR, "empty response"));
                } else {
                    listener.onSuccess(obj);
                }
            }
        });
    }

    void onFailure(final int code, final String message, final String result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.setResponse(result);
                    listener.onFailure(new OkHttpException(code, message));
                }
            }
        });
    }
}
