/*
 * Stand-in for Volley's StringRequest (com.android.volley.toolbox.StringRequest) under this SDK's
 * package name: a Request whose body is decoded as a string in the response's charset.
 */
package com.renbezo;

import com.renbezo.core.AdErrorInfo;

import java.io.UnsupportedEncodingException;

/**
 * Request that delivers the response body as a string.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(0, url, listener, errorListener);
    }

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    public Response<String> parseNetworkResponse(AdErrorInfo response) {
        String parsed;
        try {
            parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
