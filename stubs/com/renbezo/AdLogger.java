/*
 * Stand-in for Volley's VolleyLog (com.android.volley.VolleyLog) under this SDK's package name:
 * formatted warnings under Volley's log tag.
 */
package com.renbezo;

import android.util.Log;

import com.android.volley.VolleyLog;

import java.util.Locale;

/**
 * Request logging.
 */
public class AdLogger {

    public static void warn(String format, Object... args) {
        Log.w(VolleyLog.TAG, String.format(Locale.US, format, args));
    }
}
