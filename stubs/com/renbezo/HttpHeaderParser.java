/*
 * Stand-in for Volley's HttpHeaderParser (com.android.volley.toolbox.HttpHeaderParser) under this
 * SDK's package name: hands an AdErrorInfo on to the served Volley 1.2.1's parser.
 */
package com.renbezo;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.renbezo.core.AdErrorInfo;

/**
 * Reads the cache entry of a response from its headers.
 */
public class HttpHeaderParser {

    public static Cache.Entry parseCacheHeaders(AdErrorInfo response) {
        return com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(
                new NetworkResponse(response.statusCode, response.data, response.headers, false));
    }
}
