/*
 * Stand-in for Volley's Request (com.android.volley.Request) under this SDK's package name: a small
 * replacement that hands the request on to the served Volley 1.2.1, parsing the response from an
 * AdErrorInfo and reporting errors to a Response.ErrorListener as AdException2.
 */
package com.renbezo;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.renbezo.core.AdErrorInfo;
import com.renbezo.core.AdException2;

/**
 * Base of a request that the RequestQueue runs; subclasses parse the response and deliver it.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    private final Response.ErrorListener mErrorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, null);
        mErrorListener = errorListener;
    }

    /**
     * Parses the raw HTTP response into the result or an error.
     */
    public abstract Response<T> parseNetworkResponse(AdErrorInfo response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> parsed = parseNetworkResponse(new AdErrorInfo(response.statusCode, response.data, response.headers));
        if (parsed.error != null) {
            return com.android.volley.Response.error(new VolleyError(parsed.error));
        }
        return com.android.volley.Response.success(parsed.result, parsed.cacheEntry);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mErrorListener == null) {
            return;
        }
        AdException2 adError;
        if (error.getCause() instanceof AdException2) {
            adError = (AdException2) error.getCause();
        } else if (error.networkResponse != null) {
            NetworkResponse response = error.networkResponse;
            adError = new AdException2(new AdErrorInfo(response.statusCode, response.data, response.headers));
        } else {
            adError = new AdException2(error);
        }
        mErrorListener.onErrorResponse(adError);
    }
}
