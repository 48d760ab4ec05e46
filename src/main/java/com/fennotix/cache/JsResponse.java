package com.fennotix.cache;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Parses the server's JSON answers and writes the answers given to the web page.
 */
public class JsResponse {
    private static final Gson GSON = new Gson();

    /**
     * @return the JSON as cls, null for a null or empty JSON
     */
    public static <T> T parse(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String success(int code, String message) {
        return create(code, message);
    }

    public static String error(int code, String message) {
        return create(code, message);
    }

    private static String create(int code, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("message", message);
        return object.toString();
    }
}
