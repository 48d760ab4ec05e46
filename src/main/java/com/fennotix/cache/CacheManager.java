/*
 * Stores strings by key in the private preferences file tinysdk_cache, which it opens through the
 * SDK context on every call.
 */
package com.fennotix.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.tiny.TinySdk;

/**
 * Keeps the last responses by key, across launches.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        // Returns null for a key that was never stored.
        return prefs().getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, but a get right after it already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    private SharedPreferences prefs() {
        return TinySdk.getInstance().getContext().getSharedPreferences("tinysdk_cache", Context.MODE_PRIVATE);
    }
}
