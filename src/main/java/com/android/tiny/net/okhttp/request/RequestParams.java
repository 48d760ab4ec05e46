package com.android.tiny.net.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's parameters: the string ones and the files to upload. Null keys or values are not kept.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();
    public final Map<String, Object> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void putObj(String key, Object value) {
        if (key != null && value != null) {
            fileParams.put(key, value);
        }
    }
}
