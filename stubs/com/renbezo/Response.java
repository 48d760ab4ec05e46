/*
 * Stand-in for Volley's Response (com.android.volley.Response) under this SDK's package name: the
 * parsed result or error of a Request, with its Listener and ErrorListener.
 */
package com.renbezo;

import com.android.volley.Cache;
import com.renbezo.core.AdException2;

/**
 * A parsed response: either a result with its cache entry or an error.
 */
public class Response<T> {
    final T result;
    final Cache.Entry cacheEntry;
    final AdException2 error;

    private Response(T result, Cache.Entry cacheEntry, AdException2 error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(AdException2 error) {
        return new Response<>(null, null, error);
    }

    /**
     * Receives a successful result.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * Receives a failure.
     */
    public interface ErrorListener {
        void onErrorResponse(AdException2 error);
    }
}
