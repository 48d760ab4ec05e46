package com.pw.inner.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Always posts, so the runnable runs after the caller has returned, even on the main thread.
     */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
