package com.renbezo.core;

import java.util.Collections;
import java.util.Map;

/**
 * The HTTP response behind an ad request error: status code, raw body and headers.
 */
public class AdErrorInfo {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public AdErrorInfo(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
