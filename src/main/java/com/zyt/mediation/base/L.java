/*
 * Sends the SDK's log lines to Android's log under one fixed tag.
 */
package com.zyt.mediation.base;

import android.util.Log;

/**
 * The mediation SDK's log.
 */
public class L {
    private static final String TAG = "ZytMediation";

    /**
     * The message is formatted first, so a specifier that lacks its argument throws and nothing is
     * logged.
     */
    public static void i(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
