/*
 * Turns each OkHttp callback into exactly one ResponseHandle call. No answer gives code -1 with
 * the exception's message. A 2xx answer gives the body text. Any other status gives the code, the
 * status message and the body.
 */
package com.fennotix.cache;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands an OkHttp call's outcome to its {@link ResponseHandle}.
 */
public class CallbackAdapter implements Callback {
    /**
     * Code of a request that got no HTTP answer.
     */
    private static final int NETWORK_ERROR = -1;

    private final ResponseHandle handle;

    public CallbackAdapter(ResponseHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handle.onFailure(NETWORK_ERROR, e.getMessage(), null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // try-with-resources closes the body after string() has read it fully, which releases the
        // connection.
        try (ResponseBody body = response.body()) {
            String result = body == null ? null : body.string();
            if (response.isSuccessful()) {
                handle.onSuccess(result);
            } else {
                handle.onFailure(response.code(), response.message(), result);
            }
        }
    }
}
