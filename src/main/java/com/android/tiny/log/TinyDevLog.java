/*
 * Sends SDK messages to logcat under the tag TinySdk; customLog adds a suffix, e.g. tag "net" logs
 * as TinySdk_net.
 */
package com.android.tiny.log;

import android.util.Log;

/**
 * The tiny SDK's log.
 */
public class TinyDevLog {
    private static final String TAG = "TinySdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void customLog(String tag, String msg) {
        Log.d(TAG + "_" + tag, msg);
    }
}
