package com.pw.inner.base.util;

import android.util.Log;

/**
 * Log helpers of the pw SDK, all under one tag.
 */
public class LogUtils {
    private static final String TAG = "pw";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs the class and method that called it.
     */
    public static void trace() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
